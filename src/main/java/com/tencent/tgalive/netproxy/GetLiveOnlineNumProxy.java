/*
 * Asks the live-management service for the online counts of several rooms in one request. Every id
 * in Param.roomIds goes into the request's roomid field, and the reply is parsed into Param.rsp.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.livemgr.CMD;
import com.tencent.protocol.tga.livemgr.GetLiveOnlineNumReq;
import com.tencent.protocol.tga.livemgr.GetLiveOnlineNumRsp;
import com.tencent.protocol.tga.livemgr.SUBCMD;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import java.util.List;

import okio.ByteString;

public class GetLiveOnlineNumProxy extends NetProxy<GetLiveOnlineNumProxy.Param> {

    @Override
    protected int getCmd() {
        return CMD.CMD_LIVEMGR.getValue();
    }

    @Override
    protected int getSubCmd() {
        return SUBCMD.SUBCMD_GET_ROOM_ONLINENUM.getValue();
    }

    @Override
    protected Request buildRequest(Param param) {
        GetLiveOnlineNumReq.Builder builder = new GetLiveOnlineNumReq.Builder();
        builder.roomid(param.roomIds);

        byte[] reqBytes = builder.build().toByteArray();

        Request request = Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);

        return request;
    }

    @Override
    protected int handleResponse(Message msg, Param param) {
        try {
            // Logs msg.result before parsing, under the tag GetLiveDetailProxy rather than this
            // class's own name, so filter logcat by that tag to see it.
            Log.d("GetLiveDetailProxy", "parsePbRspBuf---" + msg.result);
            param.rsp = WireHelper.wire().parseFrom(msg.payload, GetLiveOnlineNumRsp.class);
        } catch (Exception e) {
            // On any exception the trace is printed and rsp is left as it was, not set to null; 0
            // is returned either way.
            e.printStackTrace();
        }

        return 0;
    }

    public static class Param {
        /**
         * One request carries the whole list, so N ids cost one round trip rather than N.
         */
        public List<ByteString> roomIds;

        public GetLiveOnlineNumRsp rsp;

    }
}
