package com.tencent.tgalive.service;

/**
 * 两秒钟之后重新设为可点击
 */
class CameraToggleResetTask implements Runnable {

    final CameraToggleListener doubleResetTask;

    CameraToggleResetTask(CameraToggleListener doubleResetTask) {
        this.doubleResetTask = doubleResetTask;
    }

    @Override
    public void run() {
        // Posted to bigView.handler two seconds after a camera toggle; makes the switch usable
        // again.
        doubleResetTask.bigView.cameraCheckBox.setClickable(true);
    }
}
