/*
 * Engine callback for NetProxy.send that routes a reply to the proxy's handleResponse and then
 * reports to the caller's Callback, turning a timeout into onFailure(-2).
 */
package com.tencent.tgalive.netWorkUitl;

import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.Request;

/**
 * 消息Handler . */
class NetProxyHandler implements MessageHandler {
    final NetProxy proxy;
    final Object param;
    final NetProxy.Callback callback;

    NetProxyHandler(NetProxy proxy, Object param, NetProxy.Callback callback) {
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
        // A null reply skips handleResponse but still reports success; the code handleResponse
        // returns is ignored, and onSuccess always gets 0.
        if (rsp != null) {
            proxy.handleResponse(rsp, param);
        }
        callback.onSuccess(0);
    }

    @Override
    public void onTimeout(Request req) {
        callback.onFailure(-2);
    }
}
