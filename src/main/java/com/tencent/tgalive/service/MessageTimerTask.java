/*
 * Each timer tick sends a what=1 message to the service's layout handler, so the work runs on that
 * handler's thread, not the timer thread.
 */
package com.tencent.tgalive.service;

import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {
    final FloatWindowService service;

    MessageTimerTask(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        service.mLayoutHandler.sendMessage(msg);
    }
}
