/*
 * Asks the input method manager to show the soft keyboard for ActivityModifyTitle's title edit
 * field.
 */
package com.tencent.tgalive.ui;

import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask {
    final ActivityModifyTitle title;


    ShowSoftInputTask(ActivityModifyTitle title) {
        this.title = title;
    }

    @Override
    public void run() {
        title.inputMethodManager.showSoftInput(title.titleEdit, 0);

    }
}
