/*
 * Runnable posted by ChatToggleListener that makes the chat checkbox clickable again after its
 * one-second lock.
 */
package com.tencent.tgalive.service;

/**
 * 一秒钟之后重新设为可点击
 */
class ChatToggleResetTask implements Runnable {

    final ChatToggleListener listener;

    ChatToggleResetTask(ChatToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bigView.chatCheckBox.setClickable(true);
    }
}
