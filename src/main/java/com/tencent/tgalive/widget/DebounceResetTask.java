/*
 * Runs once on the CommonView's Timer thread after the debounce delay and lets the row accept taps
 * again.
 */
package com.tencent.tgalive.widget;

import java.util.TimerTask;

class DebounceResetTask extends TimerTask {
    final CommonViewClickListener listener;

    DebounceResetTask(CommonViewClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        listener.commonView.clickable = true;
    }
}
