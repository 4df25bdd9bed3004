/*
 * Registered with the engine, it claims every conn hello reply by command and subcommand alone,
 * ignoring seq, and lets timeouts pass with no action.
 */
package com.tencent.tgalive.netproxy;

import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.Request;

/**
 * Hands an engine hello reply to the controller's hello helper.
 */
class ProxyHelloHandler implements MessageHandler {
	final LoginController controller;

	ProxyHelloHandler(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public boolean match(int cmd, int subcmd, int seq) {
		return cmd == conn_cmd_types.CMD_CONN.getValue() && subcmd == conn_subcmd.SUBCMD_CONN_HELLO.getValue();
	}

	@Override
	public void onMessage(Request req, Message rsp) {
		// Whatever isHelloOK returns is not used here.
		controller.helloHelper.isHelloOK(rsp);
	}

	@Override
	public void onTimeout(Request req) {
	}
}
