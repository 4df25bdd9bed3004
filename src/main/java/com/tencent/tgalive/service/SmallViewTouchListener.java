package com.tencent.tgalive.service;

import android.view.MotionEvent;
import android.view.View;

class SmallViewTouchListener implements View.OnTouchListener {
    final FloatWindowSmallView view;

    SmallViewTouchListener(FloatWindowSmallView floatWindowSmallView) {
        view = floatWindowSmallView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.offsetX = event.getX();
                view.offsetY = event.getY();
                view.downRawX = event.getRawX();
                // Raw Y values have the status bar height taken off, so the press point and the
                // current point use the same frame.
                view.downRawY = event.getRawY() - view.getStatusBarHeight();
                view.rawX = event.getRawX();
                view.rawY = event.getRawY() - view.getStatusBarHeight();
                break;
            case MotionEvent.ACTION_UP:
                // A release within 30 pixels of the press on both axes counts as a tap, not a
                // drag.
                if (Math.abs(view.downRawX - view.rawX) < 30 && Math.abs(view.downRawY - view.rawY) < 30){
                    view.reopenManagers();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                view.rawX = event.getRawX();
                view.rawY = event.getRawY() - view.getStatusBarHeight();
                view.updatePosition();
                break;
        }
        // Always consumes the event, including actions not handled above.
        return true;
    }

}
