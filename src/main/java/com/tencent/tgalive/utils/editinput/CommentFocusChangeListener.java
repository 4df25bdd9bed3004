/*
 * Focus listener for the comment panel: whenever the watched view gains focus, focus is taken away
 * from the panel's edit text, and losing focus changes nothing.
 */
package com.tencent.tgalive.utils.editinput;

import android.view.View;

class CommentFocusChangeListener implements View.OnFocusChangeListener {

    final GameJoyCommentPanel panel;

    CommentFocusChangeListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            panel.editText.clearFocus();
        } else if (hasFocus) {
            Tools.showSoftInput(panel.context, panel.editText);
            panel.onInputFocused();
        }
    }

}
