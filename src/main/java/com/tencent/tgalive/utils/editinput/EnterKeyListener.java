/*
 * Editor-action listener that reports the action as handled only when a key event with the Enter
 * key code arrives; a null event, as plain IME actions deliver, returns false.
 */
package com.tencent.tgalive.utils.editinput;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {

    final GameJoyCommentPanel panel;

    EnterKeyListener(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i,
                                  KeyEvent keyevent) {
        return keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

}
