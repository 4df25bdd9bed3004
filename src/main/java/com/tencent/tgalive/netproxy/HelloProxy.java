/*
 * Sends a room hello on the connection channel. The request carries the room id and the current
 * time in whole seconds, and it goes out with the Sessions ticket, as the login request in
 * ConnProxy does. The reply is parsed into Param.rsp, which is null after a parse failure;
 * handleResponse returns 0 either way.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.conn.Room_HelloReq;
import com.tencent.protocol.tga.conn.Room_HelloRsp;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;

public class HelloProxy extends NetProxy<HelloProxy.Param> {

	@Override
	protected int getCmd() {
		return conn_cmd_types.CMD_CONN.getValue();
	}

	@Override
	protected int getSubCmd() {
		return conn_subcmd.SUBCMD_CONN_ROOM_HELLO.getValue();
	}

	@Override
	protected Request buildRequest(Param param) {
		Room_HelloReq.Builder builder = new Room_HelloReq.Builder();
		builder.roomid(PBDataUtils.toByteString(param.roomId));
		// Milliseconds divided by 1000 and cast to int: for example, 1700000000123 ms becomes
		// 1700000000. The cast fits while seconds stay at or below 2147483647.
		builder.cur_time((int) (System.currentTimeMillis() / 1000));
		byte[] reqBytes = builder.build().toByteArray();
		byte[] ticket = Sessions.getInstance().ticket;
		Request request = Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, ticket);
		return request;
	}

	@Override
	protected int handleResponse(Message msg, Param param) {
		try {
			param.rsp = WireHelper.wire().parseFrom(msg.payload, Room_HelloRsp.class);
		} catch (Exception e) {
			param.rsp = null;
			Log.e("HelloProxy", "HelloProxy  解析失败!!!");
		}
		return 0;
	}

	public static class Param {
		/**
		 * roomId is fixed at construction as a String and converted to ByteString only when the
		 * request is built; rsp is filled later by handleResponse.
		 */
		public Param(String roomId) {
			this.roomId = roomId;
		}

		public String roomId;

		public Room_HelloRsp rsp;
	}

}
