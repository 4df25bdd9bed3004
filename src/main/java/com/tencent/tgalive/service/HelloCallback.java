/*
 * Callback for the hello request. Success schedules message 1 on chatView.handler after the
 * server's hello_timespan in milliseconds; failure only logs.
 */
package com.tencent.tgalive.service;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.NetProxy;

/**
 * hello回调
 */
class HelloCallback implements NetProxy.Callback {

    final FloatWindowChatView chatView;

    HelloCallback(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onSuccess(int i) {
        TLog.info(FloatWindowChatView.logTag, "reqHello成功 " + i);
        // Hello回包成功之后，开启定时发送
        if (chatView.handler != null && chatView.helloParam.rsp != null) {
            if (chatView.handler != null && chatView.helloParam.rsp.hello_timespan != null)
                chatView.handler.sendEmptyMessageDelayed(1, chatView.helloParam.rsp.hello_timespan);
        }
    }

    @Override
    public void onFailure(int i) {
        TLog.d(FloatWindowChatView.logTag, "reqHello失败 " + i);
    }
}
