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

    protected abstract Request buildRequest(Param param);

    protected abstract int handleResponse(Message rsp, Param param);

    protected abstract int getCmd();

    protected abstract int getSubCmd();


    public void send(Callback callback, Param param) {
        int ret = NetworkEngine.shareEngine().sendRequest(
                getCmd(),
                getSubCmd(),
                buildRequest(param).payload,
                new NetProxyHandler(this, param, callback));
        // A send that the engine rejects outright is reported with -2, the same code
        // NetProxyHandler uses for a timeout.
        if (ret == -1) {
            callback.onFailure(-2);
        }
    }
    public void sendWithSignature(Callback callback, Param param) {
        // Each field comes from a separate buildRequest call, so buildRequest must give equivalent
        // requests for the same param.
        NetworkEngine.shareEngine()
                .sendRequestWithSignature(0,
                        getCmd(),
                        getSubCmd(),
                        buildRequest(param).payload,
                        buildRequest(param).reserved,
                        buildRequest(param).extra,
                        new SignedProxyHandler(this, param, callback),
                        null,
                        20000,
                        buildRequest(param).signature);
    }
}
