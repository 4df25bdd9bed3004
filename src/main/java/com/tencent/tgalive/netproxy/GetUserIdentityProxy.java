/*
 * Queries user identities for a list of users from the user-profile service. Param.users becomes
 * the request's list field, and the built request is logged and then sent encrypted without a
 * ticket. The reply is parsed into Param.rsp, which is null after any parse exception; the method
 * returns 0 either way.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.userprofile.CMD;
import com.tencent.protocol.tga.userprofile.GetUserIdentityReq;
import com.tencent.protocol.tga.userprofile.GetUserIdentityRsp;
import com.tencent.protocol.tga.userprofile.SUBCMD;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import java.util.List;

public class GetUserIdentityProxy extends NetProxy<GetUserIdentityProxy.Param> {

	@Override
	protected int getCmd() {
		return CMD.CMD_USERPROFILE.getValue();
	}

	@Override
	protected int getSubCmd() {
		return SUBCMD.SUBCMD_GET_USER_IDENTITY.getValue();
	}

	@Override
	protected Request buildRequest(Param param) {
		GetUserIdentityReq.Builder builder = new GetUserIdentityReq.Builder();
		builder.list(param.users);
		GetUserIdentityReq req = builder.build();
		// The whole request, as its toString text, is logged at error level on every call before
		// being encoded.
		Log.e("GetUserIdentityProxy", "GetUserIdentityProxy-->" + req.toString());
		byte[] reqBytes = req.toByteArray();

		Request request = Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);
		return request;
	}

	@Override
	protected int handleResponse(Message msg, Param param) {
		try {
			// The whole incoming message is logged before parsing, so each reply appears in the
			// log even when parsing then fails.
			Log.e("GetUserIdentityProxy", "getUserIdentityRsp msg -->" + msg.toString());
			param.rsp = WireHelper.wire().parseFrom(msg.payload, GetUserIdentityRsp.class);
		} catch (Exception e) {
			e.printStackTrace();
			param.rsp = null;
		}
		return 0;
	}

	public static class Param {
		/**
		 * Request UserInfo messages built by the caller and sent unchanged as the list field.
		 */
		public List<GetUserIdentityReq.UserInfo> users;

		public GetUserIdentityRsp rsp;
	}
}
