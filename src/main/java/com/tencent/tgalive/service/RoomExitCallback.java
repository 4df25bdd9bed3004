/*
 * Callback for the leave-room request that only logs, either the request id on success or the
 * failure code, with no other side effects.
 */
package com.tencent.tgalive.service;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.NetProxy;

/**
 * 退出房间回调
 */
class RoomExitCallback implements NetProxy.Callback {

    final FloatWindowChatView chatView;

    RoomExitCallback(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onSuccess(int requestId) {
        TLog.info(FloatWindowChatView.logTag, "退出房间成功 " + requestId);
    }

    @Override
    public void onFailure(int i) {
        TLog.d(FloatWindowChatView.logTag, "退出房间失败 " + i);
    }
}
