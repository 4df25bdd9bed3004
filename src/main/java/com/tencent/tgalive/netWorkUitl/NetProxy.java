/*
 * Base for request/response calls on the shared NetworkEngine. A subclass turns its Param into a
 * Request and names the command and subcommand; send or sendWithSignature hands the payload to the
 * engine with a handler. That handler passes the reply to handleResponse before telling the
 * Callback, and timeouts reach the Callback as onFailure(-2).
 */
package com.tencent.tgalive.netWorkUitl;

import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;

/**
 * 网络代理抽象类
 */
public abstract class NetProxy<Param> {
    public interface Callback {
        void onSuccess(int arg);

        void onFailure(int arg);
    }

    /**
     * May return null, which both send methods report as onFailure(-2) without contacting the
     * engine.
     */
    protected abstract Request buildRequest(Param param);

    protected abstract int handleResponse(Message rsp, Param param);

    protected abstract int getCmd();

    protected abstract int getSubCmd();


    public void send(Callback callback, Param param) {
        Request request = buildRequest(param);
        // Only -1 from the engine counts as an immediate failure; any other value leaves the
        // outcome to the handler.
        int ret = request == null ? -1 : NetworkEngine.shareEngine().sendRequest(
                getCmd(),
                getSubCmd(),
                request.payload,
                new NetProxyHandler(this, param, callback));
        // A request that can't be built or that the engine rejects outright is reported with -2,
        // the same code NetProxyHandler uses for a timeout.
        if (ret == -1) {
            callback.onFailure(-2);
        }
    }
    public void sendWithSignature(Callback callback, Param param) {
        // Built once: ConnProxy's buildRequest also sets the engine's key.
        Request request = buildRequest(param);
        // The signed path also passes the request's reserved, extra and signature fields, which
        // send leaves out.
        if (request == null || NetworkEngine.shareEngine()
                .sendRequestWithSignature(0,
                        getCmd(),
                        getSubCmd(),
                        request.payload,
                        request.reserved,
                        request.extra,
                        new SignedProxyHandler(this, param, callback),
                        null,
                        20000,
                        request.signature) == -1) {
            callback.onFailure(-2);
        }
    }
}
