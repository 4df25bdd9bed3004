package com.tencent.tgalive.ui;

import java.util.TimerTask;

class EnableRecordButtonTask extends TimerTask {

    final ActivityRecordSetting setting;

    EnableRecordButtonTask(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, not on the main thread.
        setting.recordButton.setClickable(true);
    }
}
