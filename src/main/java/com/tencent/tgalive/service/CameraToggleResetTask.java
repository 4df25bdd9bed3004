/*
 * Runnable posted by CameraToggleListener that makes the camera checkbox clickable again, ending
 * its two-second lock.
 */
package com.tencent.tgalive.service;

/**
 * 两秒钟之后重新设为可点击
 */
class CameraToggleResetTask implements Runnable {

    final CameraToggleListener listener;

    CameraToggleResetTask(CameraToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bigView.cameraCheckBox.setClickable(true);
    }
}
