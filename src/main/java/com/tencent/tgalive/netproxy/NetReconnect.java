/*
 * Re-sends the connection login using identifiers already held in Sessions. connect copies openId,
 * sessionId and ticket, plus the device's unique id, into a ConnProxy.Param and sends it with a
 * ReconnectCallback. The holder keeps one proxy and one Param per NetReconnect, so repeated
 * connect calls reuse and overwrite the same Param.
 */
package com.tencent.tgalive.netproxy;

import com.tencent.tgalive.netWorkUitl.DeviceUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.ui.DLApp;

import okio.ByteString;

public class NetReconnect {
	public static String TAG = "NetReconnect";
	NetConnectListener connectListener;

	static class ConnHolder {
		ConnProxy connProxy = new ConnProxy();
		ConnProxy.Param param = new ConnProxy.Param();
	}

	public static interface NetConnectListener {
		public void onConnected();
	}

	ConnHolder holder = new ConnHolder();

	public void connect() {
		// sessionId goes to uuid, and ticket to accessToken.
		byte[] open_id = Sessions.getInstance().openId;
		byte[] uuid = Sessions.getInstance().sessionId;
		byte[] access_token = Sessions.getInstance().ticket;
		// getBytes on a returned String never yields null, so in practice only the three Sessions
		// values can stop the send below.
		byte[] machine_code = DeviceUtils.getUniqueId(DLApp.getContext()).getBytes();
		// If any value is missing, connect returns without sending anything.
		if ((open_id != null) && (uuid != null) && (access_token != null) && (machine_code != null)) {
			holder.param.openId = ByteString.of(open_id, 0, open_id.length);
			holder.param.uuid = ByteString.of(uuid, 0, uuid.length);
			holder.param.accessToken = ByteString.of(access_token, 0, access_token.length);
			holder.param.machineCode = ByteString.of(machine_code, 0, machine_code.length);
			holder.connProxy.sendWithSignature(new ReconnectCallback(this), holder.param);
		}

	}

	public void setConnectListener(NetConnectListener connectListener) {
		this.connectListener = connectListener;
	}
}
