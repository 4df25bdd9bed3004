/*
 * Fetches details for a single live room. The roomId ByteString from Param is the only request
 * field, and the encoded request is sent encrypted without a ticket. The reply is parsed into
 * Param.rsp. Any exception during parsing resets rsp to null and logs an error, and handleResponse
 * returns 0 in every case, so callers judge success from rsp alone.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.livemgr.CMD;
import com.tencent.protocol.tga.livemgr.GetLiveDetailReq;
import com.tencent.protocol.tga.livemgr.GetLiveDetailRsp;
import com.tencent.protocol.tga.livemgr.SUBCMD;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import okio.ByteString;

public class GetLiveDetailProxy extends NetProxy<GetLiveDetailProxy.Param> {

    @Override
    protected int getCmd() {
        return CMD.CMD_LIVEMGR.getValue();
    }

    @Override
    protected int getSubCmd() {
        return SUBCMD.SUBCMD_GET_LIVE_DETAILS.getValue();
    }

    @Override
    protected Request buildRequest(Param param) {
        GetLiveDetailReq.Builder builder = new GetLiveDetailReq.Builder();
        builder.roomid(param.roomId);
        byte[] reqBytes = builder.build().toByteArray();

        Request request = Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);

        return request;
    }

    @Override
    protected int handleResponse(Message msg, Param param) {
        try {
            param.rsp = WireHelper.wire().parseFrom(msg.payload, GetLiveDetailRsp.class);
        } catch (Exception e) {
            param.rsp = null;
            Log.e("GetLiveDetailProxy", "GetLiveDetailProxy 解析失败");
        }

        return 0;
    }

    public static class Param {
        /**
         * The one request field; it is passed to the builder as given.
         */
        public ByteString roomId;

        public GetLiveDetailRsp rsp;
    }
}
