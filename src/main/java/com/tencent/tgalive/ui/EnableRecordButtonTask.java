package com.tencent.tgalive.ui;

import java.util.TimerTask;

class EnableRecordButtonTask extends TimerTask {

    final ActivityRecordSetting setting;

    EnableRecordButtonTask(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the button is reached through the main thread's handler.
        setting.handler.post(new Runnable() {
            @Override
            public void run() {
                setting.recordButton.setClickable(true);
            }
        });
    }
}
