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
        // Centers the floating view on the finger's screen position, with Y raised a further 25
        // pixels.
        service.positionX = (int) event.getRawX() - service.cameraLayout.getWidth() / 2;
        service.positionY = (int) event.getRawY() - service.cameraLayout.getHeight() / 2 - 25;
        service.windowManager.updateViewLayout(service.cameraLayout, service.createLayoutParams(service.positionX, service.positionY));
        // Returns false, so this listener does not consume the touch.
        return false;
    }

}
