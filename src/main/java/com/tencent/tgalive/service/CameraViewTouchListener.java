/*
 * Drag handler for the floating camera view. On press it stores the touch point inside the view
 * and on screen. On each move it stores the new screen point and asks the view to reposition its
 * window.
 */
package com.tencent.tgalive.service;

import android.view.MotionEvent;
import android.view.View;

/**
 * 视频悬浮窗拖动监听
 */
class CameraViewTouchListener implements View.OnTouchListener {

    final FloatWindowCameraView cameraView;

    CameraViewTouchListener(FloatWindowCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                cameraView.touchOffsetX = event.getX();
                cameraView.touchOffsetY = event.getY();
                // downX/downY keep the press point, while originX/originY follow the finger on
                // every move.
                cameraView.downX = event.getRawX();
                cameraView.downY = event.getRawY() - cameraView.getStatusBarHeight();
                cameraView.originX = event.getRawX();
                cameraView.originY = event.getRawY() - cameraView.getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                cameraView.originX = event.getRawX();
                cameraView.originY = event.getRawY() - cameraView.getStatusBarHeight();
                // 刷新当前的悬浮窗的位置
                cameraView.updateWindowPosition();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
