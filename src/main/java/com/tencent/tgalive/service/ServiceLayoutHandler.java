/*
 * Handler that, on message 1, reapplies the service's window params at mPositionX/mPositionY so
 * the camera window moves there; other codes are ignored.
 */
package com.tencent.tgalive.service;

import android.os.Handler;
import android.os.Message;

class ServiceLayoutHandler extends Handler {

    final FloatWindowService service;

    ServiceLayoutHandler(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // mWindowManager is null after onDestroy, so late messages do nothing.
                if (service.mWindowManager != null) {
                    service.mWindowManager.updateViewLayout(service.mLlCameraView, service.createLayoutParams(service.mPositionX, service.mPositionY));
                }
                break;
        }
    }
}
