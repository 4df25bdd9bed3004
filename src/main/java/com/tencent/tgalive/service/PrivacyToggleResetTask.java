/*
 * Runnable posted by PrivacyToggleListener that makes the privacy checkbox clickable again after
 * its one-second lock.
 */
package com.tencent.tgalive.service;

/**
 * 一秒钟之后重新设为可点击
 */
class PrivacyToggleResetTask implements Runnable {

    final PrivacyToggleListener listener;

    PrivacyToggleResetTask(PrivacyToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bigView.privacyCheckBox.setClickable(true);
    }
}
