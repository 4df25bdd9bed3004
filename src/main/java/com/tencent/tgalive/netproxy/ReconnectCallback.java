package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.tgalive.netWorkUitl.NetProxy;

/**
 * The conn login redone by NetReconnect: once it succeeds, the reconnect's listener goes on (the
 * chat window rejoins its room).
 */
class ReconnectCallback implements NetProxy.Callback {
	final NetReconnect reconnect;

	ReconnectCallback(NetReconnect reconnect) {
		this.reconnect = reconnect;
	}

	@Override
	public void onSuccess(int seq) {
		if (reconnect.holder.param.rsp != null && reconnect.holder.param.rsp.result.intValue() == 0) {
			if (reconnect.connectListener != null) {
				reconnect.connectListener.onConnected();
			}
		} else {
			Log.e(NetReconnect.TAG, "conn login again failed");
		}
	}

	@Override
	public void onFailure(int code) {
		Log.e(NetReconnect.TAG, "conn login again timed out " + code);
	}
}
