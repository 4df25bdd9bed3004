/*
 * Fills in the NetProxy steps for the live manager's set-detail call: buildRequest copies the four
 * Param fields into a SetLiveDetailReq, and handleResponse decodes the reply into param.rsp. Param
 * has no constructor, so the caller sets each field before the call.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.livemgr.CMD;
import com.tencent.protocol.tga.livemgr.SUBCMD;
import com.tencent.protocol.tga.livemgr.SetLiveDetailReq;
import com.tencent.protocol.tga.livemgr.SetLiveDetailRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import okio.ByteString;

/**
 * Sets the user's live detail: game and title.
 */
public class SetLiveDetailProxy extends NetProxy<SetLiveDetailProxy.Param> {

    @Override
    protected int getCmd() {
        return CMD.CMD_LIVEMGR.getValue();
    }

    @Override
    protected int getSubCmd() {
        return SUBCMD.SUBCMD_SET_LIVE_DETAILS.getValue();
    }

    @Override
    protected Request buildRequest(Param param) {
        SetLiveDetailReq.Builder builder = new SetLiveDetailReq.Builder();
        builder.userid(param.userId);
        builder.gameid(param.gameId);
        builder.game_name(param.gameName);
        builder.live_title(param.liveTitle);
        byte[] reqBytes = builder.build().toByteArray();

        // The request goes without reserved, extra or signature bytes.
        return Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);
    }

    @Override
    protected int handleResponse(Message msg, Param param) {
        try {
            param.rsp = WireHelper.wire().parseFrom(msg.payload, SetLiveDetailRsp.class);
        } catch (Exception e) {
            param.rsp = null;
            Log.e("SetLiveDetailProxy", "SetLiveDetailProxy 解析失败");
        }
        // Returns 0 whether or not decoding worked; a null rsp is the only sign of a reply that
        // could not be read.
        return 0;
    }

    public static class Param {
        public ByteString userId;
        public ByteString gameId;
        public ByteString gameName;
        public ByteString liveTitle;

        /**
         * Written by handleResponse; read it only after the call has answered.
         */
        public SetLiveDetailRsp rsp;
    }
}
