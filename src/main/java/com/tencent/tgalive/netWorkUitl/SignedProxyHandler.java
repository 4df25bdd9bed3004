/*
 * Engine callback for NetProxy.sendWithSignature that passes each reply to the proxy's
 * handleResponse, then reports success, and turns a timeout into onFailure(-2).
 */
package com.tencent.tgalive.netWorkUitl;

import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.Request;

/**
 * 消息Handler . */
class SignedProxyHandler implements MessageHandler {
    final NetProxy proxy;
    final Object param;
    final NetProxy.Callback callback;

    SignedProxyHandler(NetProxy proxy, Object param, NetProxy.Callback callback) {
        this.proxy = proxy;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public boolean match(int cmd, int subcmd, int seq) {
        return false;
    }

    @Override
    public void onMessage(Request req, Message rsp) {
        // Unlike NetProxyHandler, the reply goes to handleResponse with no null check, and the
        // value handleResponse returns is dropped in favour of onSuccess(0).
        proxy.handleResponse(rsp, this.param);
        callback.onSuccess(0);
    }

    @Override
    public void onTimeout(Request req) {
        callback.onFailure(-2);
    }
}
