/*
 * Runnable holding a ControlHandler reference; running it has no effect.
 */
package com.tencent.tgalive.service;

class IdleTask implements Runnable {

    final FloatWindowControlService.ControlHandler controlHandler;

    IdleTask(FloatWindowControlService.ControlHandler controlHandler) {
        this.controlHandler = controlHandler;
    }

    @Override
    public void run() {
    }

}
