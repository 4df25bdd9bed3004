/*
 * Builds and sends the token-authentication request, then parses the reply into Param.rsp. Most
 * request fields come from Param, but the st buffer comes from the shared Sessions singleton.
 * LoginController fills Sessions.stBuf, either from saved preferences or after a login succeeds,
 * and this must happen before buildRequest runs. Any exception during parsing, not only
 * IOException, leaves rsp null and logs an error, and handleResponse returns 0 either way.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.auth.AuthTokenReq;
import com.tencent.protocol.tga.auth.AuthTokenRsp;
import com.tencent.protocol.tga.auth.auth_cmd_types;
import com.tencent.protocol.tga.auth.auth_subcmd;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.Sessions;

import okio.ByteString;

public class AuthProxy extends NetProxy<AuthProxy.Param> {

	@Override
	protected int getCmd() {
		return auth_cmd_types.CMD_AUTH.getValue();
	}

	@Override
	protected int getSubCmd() {
		return auth_subcmd.SUBCMD_AUTH_TOKEN.getValue();
	}

	@Override
	protected Request buildRequest(Param param) {
		AuthTokenReq.Builder builder = new AuthTokenReq.Builder();
		builder.account_name(param.accountName);
		builder.account_type(param.accountType);
		builder.client_type(param.clientType);
		builder.access_token(param.accessToken);
		builder.st_type(param.stType);
		// st_buf comes from Sessions.stBuf, not from Param.stBuf, which this method never
		// reads. Sessions.stBuf must be set first or the length read throws.
		byte[] st_buff = Sessions.getInstance().stBuf;
		// Offset 0 with length st_buff.length takes the whole buffer: a 16-byte buffer gives all
		// 16 bytes.
		builder.st_buf(ByteString.of(st_buff, 0, st_buff.length));
		builder.clientip(param.clientIp);
		byte[] reqBytes = builder.build().toByteArray();
		// Command and sub-command are written out here rather than taken from getCmd and
		// getSubCmd, so a change to either override must be repeated on this line.
		Request request = Request.createEncryptRequest(auth_cmd_types.CMD_AUTH.getValue(), auth_subcmd.SUBCMD_AUTH_TOKEN.getValue(), reqBytes, null, null, null);
		return request;
	}

	@Override
	protected int handleResponse(Message msg, Param param) {
		try {
			param.rsp = WireHelper.wire().parseFrom(msg.payload, AuthTokenRsp.class);
		} catch (Exception e) {
			Log.e("AuthProxy", "AuthProxy  解析失败");
			param.rsp = null;
		}
		return 0;
	}

	public static class Param {
		public ByteString accountName;
		public Integer accountType;
		public Integer clientType;
		public ByteString accessToken;
		public Integer stType;
		public ByteString stBuf;
		public ByteString clientIp;

		/**
		 * Set by handleResponse to the parsed reply, or to null after any parse exception.
		 */
		public AuthTokenRsp rsp;
	}

}
