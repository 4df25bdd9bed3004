/*
 * Moves the floating camera view so its centre follows the finger on every touch event, storing
 * the new position in the service.
 */
package com.tencent.tgalive.service;

import android.view.MotionEvent;
import android.view.View;

class FloatWindowDragListener implements View.OnTouchListener {
    final FloatWindowService service;

    FloatWindowDragListener(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates minus half the view's size put the view's centre under the
        // finger.
        service.mPositionX = (int) event.getRawX() - service.mLlCameraView.getWidth() / 2;
        service.mPositionY = (int) event.getRawY() - service.mLlCameraView.getHeight() / 2 - 25;
        service.mWindowManager.updateViewLayout(service.mLlCameraView, service.createLayoutParams(service.mPositionX, service.mPositionY));
        return false;
    }

}
