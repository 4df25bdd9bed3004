/*
 * Click listener that gives the panel's edit text focus, then notifies the panel through
 * onInputFocused.
 */
package com.tencent.tgalive.utils.editinput;

import android.view.View;

class InputFocusClickListener implements View.OnClickListener {

    final GameJoyCommentPanel panel;

    InputFocusClickListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public void onClick(View view) {
        // Focusability is set first because a focus request on a non-focusable view is refused.
        panel.editText.setFocusable(true);
        panel.editText.setFocusableInTouchMode(true);
        panel.editText.requestFocus();
        panel.editText.requestFocusFromTouch();
        panel.onInputFocused();
    }

}
