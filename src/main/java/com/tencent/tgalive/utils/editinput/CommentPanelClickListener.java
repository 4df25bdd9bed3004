/*
 * Click listener that passes any click on its view to the panel's onPanelButtonClick, without
 * looking at which view was clicked.
 */
package com.tencent.tgalive.utils.editinput;

import android.view.View;

class CommentPanelClickListener implements View.OnClickListener {

    final GameJoyCommentPanel panel;

    CommentPanelClickListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        this.panel = gamejoycommentpanel;
    }

    @Override
    public void onClick(View view) {
        panel.onPanelButtonClick();
    }

}
