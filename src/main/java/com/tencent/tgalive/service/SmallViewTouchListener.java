/*
 * Turns touches on the small floating view into a drag or a tap. Down records the start points,
 * move repositions the view, and up opens the big window if the finger stayed close to where it
 * started.
 */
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
                view.mXInView = event.getX();
                view.mYInView = event.getY();
                view.mXDownInScreen = event.getRawX();
                // Screen Y values drop the status bar height, so the start and current points
                // share one offset.
                view.mYDownInScreen = event.getRawY() - view.getStatusBarHeight();
                view.mXInScreen = event.getRawX();
                view.mYInScreen = event.getRawY() - view.getStatusBarHeight();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a release less than 30 pixels from the down point on both axes. Offsets
                // of 10 and 25 open the big window; 10 and 31 do not.
                if (Math.abs(view.mXDownInScreen - view.mXInScreen) < 30 && Math.abs(view.mYDownInScreen - view.mYInScreen) < 30){
                    view.openBigWindow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                view.mXInScreen = event.getRawX();
                view.mYInScreen = event.getRawY() - view.getStatusBarHeight();
                view.updatePosition();
                break;
        }
        return true;
    }

}
