package com.tencent.tgalive.netproxy;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgalive.netWorkUitl.DomainUitl;
import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.netWorkUitl.VerifyHelperImpl;

/**
 * The engine login, on a background thread: hands the engine the hello and verify helpers,
 * connects it to the conn server, and reports the result to the UI listener on the main thread.
 */
class EngineLoginTask implements Runnable {
	final LoginController controller;

	EngineLoginTask(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		NetworkEngine engine = NetworkEngine.shareEngine();
		engine.setHelloHelper(controller.helloHelper);
		engine.setVerifyHelper(new VerifyHelperImpl());
		final boolean connected = engine.connect(DomainUitl.getHostIp(), SdkConstants.CONN_PORT);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!connected) {
					controller.notifyLoginFailed();
				} else if (controller.uiListener != null) {
					controller.uiListener.onLoginResult(0);
				}
			}
		});
	}
}
