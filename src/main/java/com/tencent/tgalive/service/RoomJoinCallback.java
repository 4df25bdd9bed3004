/*
 * Callback for the join-room request. Success sends the first hello and starts listening for
 * pushes with chatView.broadcastHandler; failure starts a reconnect.
 */
package com.tencent.tgalive.service;

import com.tencent.common.log.TLog;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgalive.netWorkUitl.NetProxy;

/**
 * 进入房间回调
 */

class RoomJoinCallback implements NetProxy.Callback {

    final FloatWindowChatView chatView;

    RoomJoinCallback(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onSuccess(int requestId) {
        TLog.info(FloatWindowChatView.logTag, "进入房间成功 " + requestId);
        //加入房间成功的时候发Hello
        chatView.sendHello();

        // 监听推送消息
        NetworkEngine.shareEngine().addBroadcastHandler(chatView.broadcastHandler);

    }

    @Override
    public void onFailure(int i) {
        TLog.info(FloatWindowChatView.logTag, "进入房间失败 " + i);
        // NetReconnectListener.onConnected calls joinRoom, so a reconnect can lead to another join
        // attempt.
        chatView.netReconnect.connect();
    }
}
