/*
 * Sends an encrypted live-management request that applies for a live session for the userId and
 * stKey held in Param, then parses the reply back into that same Param. The four overrides fill
 * NetProxy's hooks: command and sub-command, request encoding, and reply parsing. One Param
 * instance carries the inputs in and the parsed reply out in rsp.
 */
package com.tencent.tgalive.netproxy;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.livemgr.ApplyLiveReq;
import com.tencent.protocol.tga.livemgr.ApplyLiveRsp;
import com.tencent.protocol.tga.livemgr.CMD;
import com.tencent.protocol.tga.livemgr.SUBCMD;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import java.io.IOException;

import okio.ByteString;

public  class ApplyLiveProxy extends NetProxy<ApplyLiveProxy.Param>
{
  @Override
  protected int getCmd()
  {
    return CMD.CMD_LIVEMGR.getValue();
  }

  @Override
  protected int getSubCmd()
  {
    return SUBCMD.SUBCMD_APPLY_LIVE.getValue();
  }

  @Override
  protected Request buildRequest(Param param)
  {
    ApplyLiveReq.Builder builder = new ApplyLiveReq.Builder();

    builder.userid = (param.userId);
    builder.st_key = (param.stKey);

    byte[] rsq = builder.build().toByteArray();
    // The encoded bytes go out encrypted with the three trailing arguments null. Among these
    // proxies, only ConnProxy and HelloProxy pass a ticket in the last slot.
    return Request.createEncryptRequest(getCmd(), getSubCmd(), rsq, null, null, null);
  }

  @Override
  protected int handleResponse(Message msg, Param param)
  {
    try
    {
      param.rsp = WireHelper.wire().parseFrom(msg.payload, ApplyLiveRsp.class);
      // handleResponse returns 0 on both the success and the parse-failure path, so the return
      // value never signals a bad payload; callers must check rsp for null.
      return 0;
    }
    catch (IOException e)
    {
      // On a parse failure rsp is cleared, so a reused Param keeps no earlier reply.
      param.rsp = null;
      e.printStackTrace();
    }
    return 0;
  }

  public static class Param
  {
    public ByteString userId;
    public ByteString stKey;

    public ApplyLiveRsp rsp;
  }
}
