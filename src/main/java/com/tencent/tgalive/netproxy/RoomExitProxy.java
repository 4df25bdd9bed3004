/*
 * Fills in the NetProxy steps for the conn room-exit call, the counterpart of RoomEnterProxy: the
 * request carries only param.roomId, and the decoded Room_ExitRsp lands on the caller's Param.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.conn.Room_ExitReq;
import com.tencent.protocol.tga.conn.Room_ExitRsp;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import okio.ByteString;

/**
 * Leaves the chat room on the conn server.
 */
public class RoomExitProxy extends NetProxy<RoomExitProxy.Param> {

	@Override
	protected int getCmd() {
		return conn_cmd_types.CMD_CONN.getValue();
	}

	@Override
	protected int getSubCmd() {
		return conn_subcmd.SUBCMD_CONN_ROOM_EXIT.getValue();
	}

	@Override
	protected Request buildRequest(Param param) {
		Room_ExitReq.Builder builder = new Room_ExitReq.Builder();
		builder.roomid(param.roomId);
		byte[] reqBytes = builder.build().toByteArray();
		// Sent without reserved, extra or signature bytes.
		return Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);
	}

	@Override
	protected int handleResponse(Message msg, Param param) {
		try {
			param.rsp = WireHelper.wire().parseFrom(msg.payload, Room_ExitRsp.class);
		} catch (Exception e) {
			param.rsp = null;
			Log.e("RoomExitProxy", "RoomExitProxy 解析失败");
		}
		// A reply that fails to decode still returns 0; the caller sees it only as rsp left null.
		return 0;
	}

	public static class Param {
		public Param(ByteString roomId) {
			this.roomId = roomId;
		}

		public ByteString roomId;

		/**
		 * Null until handleResponse runs, and null again after a failed decode.
		 */
		public Room_ExitRsp rsp;
	}
}
