/*
 * On any touch, hides the soft keyboard through the blank view's window token and returns true,
 * which consumes the event.
 */
package com.tencent.tgalive.ui;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final ActivityModifyTitle title;

    HideKeyboardTouchListener(ActivityModifyTitle title) {
        this.title = title;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        title.inputMethodManager.hideSoftInputFromWindow(title.blankView.getWindowToken(), 0);
        return true;
    }
}
