/*
 * Makes the given radio button clickable again; ModeCheckedChangeListener posts it 3000 ms after
 * locking that button.
 */
package com.tencent.tgalive.ui;

import android.widget.RadioButton;

class RadioButtonReenableTask implements Runnable {

    final ModeCheckedChangeListener owner;
    final RadioButton button;

    RadioButtonReenableTask(ModeCheckedChangeListener owner, RadioButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void run() {
        button.setClickable(true);
    }
}
