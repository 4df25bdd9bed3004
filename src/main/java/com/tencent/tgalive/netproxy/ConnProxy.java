/*
 * Builds the connection-login request from the openId, uuid, accessToken and machineCode in Param.
 * Before the payload is wrapped, a session key is derived from the stKey and authKey in Sessions.
 * On success that key is installed into the shared NetworkEngine at index 0, a side effect that
 * outlives this call. NetReconnect drives this proxy, filling Param from Sessions and device data.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.conn.LoginReq;
import com.tencent.protocol.tga.conn.LoginRsp;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.Sessions;

import okio.ByteString;

/**
 * Logs in to the connection server using the stKey, auth key and ticket held in Sessions.
 */
public class ConnProxy extends NetProxy<ConnProxy.Param> {

	@Override
	protected int getCmd() {
		return conn_cmd_types.CMD_CONN.getValue();
	}

	@Override
	protected int getSubCmd() {
		return conn_subcmd.SUBCMD_CONN_LOGIN.getValue();
	}

	@Override
	protected Request buildRequest(Param param) {
		LoginReq.Builder builder = new LoginReq.Builder();
		builder.openid(param.openId);
		builder.uuid(param.uuid);
		builder.access_token(param.accessToken);
		builder.machine_code(param.machineCode);
		byte[] reqBytes = builder.build().toByteArray();

		// request stays null when decryption yields no key, so buildRequest then returns null, no
		// key is installed and no login request is built.
		Request request = null;
		byte[] stKey = Sessions.getInstance().stKey;
		byte[] secretKey = Sessions.getInstance().authKey;
		// The session key is recovered by decrypting the stored key with the auth key
		byte[] sessionKey = NetworkEngine.shareEngine().decrypt(stKey, secretKey);

		if (sessionKey != null) {
			NetworkEngine.shareEngine().setEncryptKey(0, sessionKey);

			byte[] ticket = Sessions.getInstance().ticket;
			// The ticket from Sessions goes in the last argument of createEncryptRequest, as in
			// HelloProxy; the other proxies here pass null there.
			request = Request.createEncryptRequest(conn_cmd_types.CMD_CONN.getValue(), conn_subcmd.SUBCMD_CONN_LOGIN.getValue(), reqBytes, null, null, ticket);
		}

		return request;
	}

	@Override
	protected int handleResponse(Message msg, Param param) {
		try {
			param.rsp = WireHelper.wire().parseFrom(msg.payload, LoginRsp.class);
		} catch (Exception e) {
			param.rsp = null;
			Log.e("ConnProxy", "ConnProxy  解析失败");
		}
		// Returns 0 whether or not parsing succeeded; a null rsp is the only sign of failure.
		return 0;
	}

	public static class Param {
		public ByteString openId;
		public ByteString uuid;
		public ByteString accessToken;
		public ByteString machineCode;
		public LoginRsp rsp;
	}
}
