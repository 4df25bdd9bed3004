/*
 * Handler that, for any message regardless of its what value, sends a hello through chatView and
 * shows ActivityLiving.ONLINE_NUM in the online count text when that view exists.
 */
package com.tencent.tgalive.service;

import android.os.Handler;
import android.os.Message;

import com.tencent.tgalive.ui.ActivityLiving;

/**
 * 刷新在线人数
 */
class OnlineNumHandler extends Handler {

    final FloatWindowChatView chatView;

    OnlineNumHandler(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleMessage(Message msg) {
        chatView.sendHello();

        if (chatView.onlineNumText != null) {
            chatView.onlineNumText.setText("" + ActivityLiving.ONLINE_NUM);
        }

        super.handleMessage(msg);
    }
}
