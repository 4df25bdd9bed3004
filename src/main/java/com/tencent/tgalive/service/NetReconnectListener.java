/*
 * Reconnect listener that joins the chat room again through chatView.joinRoom once the connection
 * is back.
 */
package com.tencent.tgalive.service;

import com.tencent.tgalive.netproxy.NetReconnect;

/**
 * 重连回调
 */
class NetReconnectListener implements NetReconnect.NetConnectListener {

    final FloatWindowChatView chatView;

    NetReconnectListener(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onConnected() {
        chatView.joinRoom();
    }
}
