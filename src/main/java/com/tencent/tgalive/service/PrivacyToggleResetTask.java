package com.tencent.tgalive.service;

/**
 * 一秒钟之后重新设为可点击
 */
class PrivacyToggleResetTask implements Runnable {

    final PrivacyToggleListener doubleResetTask;

    PrivacyToggleResetTask(PrivacyToggleListener doubleResetTask) {
        this.doubleResetTask = doubleResetTask;
    }

    @Override
    public void run() {
        // Posted one second after a privacy toggle; makes the privacy switch clickable again.
        doubleResetTask.bigView.privacyCheckBox.setClickable(true);
    }
}
