/*
 * Requests the game list from the game-page service, keyed by the index ByteString in Param, and
 * parses the reply into Param.rsp. The request is sent encrypted without a ticket.
 */
package com.tencent.tgalive.netproxy;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.gamepage.CMD;
import com.tencent.protocol.tga.gamepage.GetGameListReq;
import com.tencent.protocol.tga.gamepage.GetGameListRsp;
import com.tencent.protocol.tga.gamepage.SUBCMD;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.tgalive.netWorkUitl.NetProxy;

import java.io.IOException;

import okio.ByteString;

public class GameListProxy extends NetProxy<GameListProxy.Param>
{
	@Override
	protected int getCmd()
	{
		return CMD.CMD_GAME_PAGE.getValue();
	}

	@Override
	protected int getSubCmd()
	{
		return SUBCMD.SUBCMD_GET_GAMELIST.getValue();
	}

	@Override
	protected Request buildRequest(Param param)
	{
		GetGameListReq.Builder builder = new GetGameListReq.Builder();

		builder.index(param.index);
		byte[] reqBytes = builder.build().toByteArray();
		Request request = Request.createEncryptRequest(getCmd(), getSubCmd(), reqBytes, null, null, null);
		return request;
	}

	@Override
	protected int handleResponse(Message msg, Param param)
	{
		try
		{
			// Only IOException is caught. On that failure rsp keeps whatever it held before,
			// unlike the proxies that reset it to null, so a reused Param can still show an
			// earlier reply.
			param.rsp = WireHelper.wire().parseFrom(msg.payload, GetGameListRsp.class);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		// 0 is returned on every path, so success can only be judged from rsp.
		return 0;
	}

	public static class Param
	{
		public GetGameListRsp rsp;
		public ByteString index;
	}
}
