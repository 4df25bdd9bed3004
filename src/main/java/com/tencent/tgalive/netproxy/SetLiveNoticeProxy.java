/*
 * Fills in the NetProxy steps for the live manager's set-notice call, on the same command as
 * SetLiveDetailProxy with its own subcommand: userId and notice go into a SetLiveNoticeReq, and
 * the decoded SetLiveNoticeRsp comes back on the same Param.
 */
package com.tencent.tgalive.netproxy;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.livemgr.CMD;
import com.tencent.protocol.tga.livemgr.SUBCMD;
import com.tencent.protocol.tga.livemgr.SetLiveNoticeReq;
import com.tencent.protocol.tga.livemgr.SetLiveNoticeRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import okio.ByteString;

/**
 * Sets the anchor's notice.
 */
public class SetLiveNoticeProxy extends NetProxy<SetLiveNoticeProxy.Param> {

    @Override
    protected int getCmd() {
        return CMD.CMD_LIVEMGR.getValue();
    }

    @Override
    protected int getSubCmd() {
        return SUBCMD.SUBCMD_SET_LIVE_NOTICE.getValue();
    }

    @Override
    protected Request buildRequest(Param param) {
        SetLiveNoticeReq.Builder builder = new SetLiveNoticeReq.Builder();
        builder.userid(param.userId);
        builder.notice(param.notice);
        byte[] reqBytes = builder.build().toByteArray();

        // No reserved, extra or signature bytes are attached.
        return Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);
    }

    @Override
    protected int handleResponse(Message msg, Param param) {
        try {
            param.rsp = WireHelper.wire().parseFrom(msg.payload, SetLiveNoticeRsp.class);
        } catch (Exception e) {
            param.rsp = null;
            Log.e("SetLiveNoticeProxy", "SetLiveNoticeProxy 解析失败");
        }
        // 0 is returned even for an undecodable reply, which shows only as rsp being null.
        return 0;
    }

    /**
     * Built with no arguments; userId and notice are set directly before the proxy sends.
     */
    public static class Param {
        public ByteString userId;
        public ByteString notice;

        public SetLiveNoticeRsp rsp;
    }
}
