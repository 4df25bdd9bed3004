/*
 * Forwards a tap on the GameView's mask image to its OnClick.onTap, which must already be set.
 */
package com.tencent.tgalive.widget;

import android.view.View;

class GameViewClickListener implements View.OnClickListener {
    final GameView gameView;

    GameViewClickListener(GameView view) {
        gameView = view;
    }

    @Override
    public void onClick(View view) {
        gameView.clickListener.onTap();
    }
}
