/*
 * Applies a grid selection to the panel's edit text: type 0 inserts the chosen smiley together
 * with this listener's page, type 4 acts as a backspace, and other types are ignored.
 */
package com.tencent.tgalive.utils.editinput;

import android.view.KeyEvent;

class SmileyPickListener implements SmileyGrid.OnSmileySelectedListener {

    final GameJoyCommentPanel panel;
    final int page;

    SmileyPickListener(GameJoyCommentPanel gamejoycommentpanel, int i) {
        super();
        panel = gamejoycommentpanel;
        page = i;
    }

    @Override
    public void onSmileySelected(int type, int index, String s) {
        switch (type) {
            case 0:
                try {
                    // Any failure while inserting is printed and swallowed, so it never reaches
                    // the grid's click handler.
                    panel.editText.insertSmiley(index, page);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                // A key-down and key-up pair is sent so the editor sees a full Delete press;
                // without an input connection nothing is deleted.
                if (panel.editText.getInputConnection() != null) {
                    panel.editText.getInputConnection().sendKeyEvent(
                            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    panel.editText.getInputConnection().sendKeyEvent(
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                break;
            default:
                break;
        }
    }

}
