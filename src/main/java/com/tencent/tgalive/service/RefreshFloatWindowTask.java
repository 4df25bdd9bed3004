/*
 * Runnable that asks FloatWindowManager to update the camera window's orientation, using the
 * application context of the service that owns the given ControlHandler.
 */
package com.tencent.tgalive.service;

class RefreshFloatWindowTask implements Runnable {

    final FloatWindowControlService.ControlHandler controlHandler;

    RefreshFloatWindowTask(FloatWindowControlService.ControlHandler controlHandler) {
        this.controlHandler = controlHandler;
    }

    @Override
    public void run() {
        FloatWindowManager.updateCameraOrientation(controlHandler.service.getApplicationContext());
    }

}
