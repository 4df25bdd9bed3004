/*
 * One-shot pre-draw listener: on its first call it unregisters itself from the view's observer,
 * then shows the bottom panel if the smiley button carries a tag and sets it to GONE otherwise.
 */
package com.tencent.tgalive.utils.editinput;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawHookListener implements ViewTreeObserver.OnPreDrawListener {

    final GameJoyCommentPanel panel;

    final View view;

    PreDrawHookListener(GameJoyCommentPanel gamejoycommentpanel, View view1) {
        super();
        panel = gamejoycommentpanel;
        view = view1;
    }

    @Override
    public boolean onPreDraw() {
        Log.d("GameJoyCommentPanel", "hookNextPreDrawFormBottomPanel" + (panel.smileyButton.getTag() != null));
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        panel.bottomPanel.setVisibility(panel.smileyButton.getTag() == null ? View.GONE : View.VISIBLE);
        // Returning true lets the current frame draw.
        return true;
    }

}
