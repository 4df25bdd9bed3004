/*
 * Handles the reply to the live apply request made from ActivityLiveSetting, reading the response
 * from the activity's applyLiveHolder. When ret is 0, rsp exists and its result is 0, it stores
 * the room id, vid and live token in MConstants. It then sets the AppConfig account, media server
 * ip and port, saves the push URL on the activity and calls setLiveDetail as the next step. Every
 * other outcome, including onFailure, shows a toast, clears isLiveStarting and closes the request
 * dialog so a new start can be tried.
 */
package com.tencent.tgalive.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.utils.IPv4Util;

import okio.ByteString;

class ApplyLiveCallback implements NetProxy.Callback {
	final ActivityLiveSetting activity;

	ApplyLiveCallback(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int ret) {
		// Both checks are needed: ret 0 with a null rsp would otherwise throw on the field reads
		// below, so that case falls to the generic failure branch.
		if (ret == 0 && activity.applyLiveHolder.param.rsp != null) {
			Log.d(ActivityLiveSetting.TAG, "applyLiveProxy rspbody result = "
					+ activity.applyLiveHolder.param.rsp.result);
			if (activity.applyLiveHolder.param.rsp.result.intValue() == 0) {
				TLog.info(
						ActivityLiveSetting.TAG,
						"applyLiveProxy--->"
								+ activity.applyLiveHolder.param.rsp.result
								+ "  直播申请成功");
				// roomId must be set before the setLiveDetail call below, because that call
				// reads it back from MConstants.
				MConstants.getInstance().roomId = activity.applyLiveHolder.param.rsp.roomid;
				MConstants.getInstance().token = activity.applyLiveHolder.param.rsp.vid;
				MConstants.getInstance().cookie = activity.applyLiveHolder.param.rsp.live_token;
				// vid becomes the account id as a string; the push start in LiveSettingHandler
				// passes AppConfig.accountId on.
				AppConfig.accountId = PBDataUtils.toStr(activity.applyLiveHolder.param.rsp.vid);
				// 存放直播所需信息
				Log.d(ActivityLiveSetting.TAG, "roomid--"
						+ PBDataUtils.toStr(activity.applyLiveHolder.param.rsp.roomid));
				Log.d(ActivityLiveSetting.TAG,
						"applyLiveRsp--"
								+ activity.applyLiveHolder.param.rsp.toString());
				// Only the first server address is used; an empty list keeps whatever AppConfig.ip
				// held before.
				if (activity.applyLiveHolder.param.rsp.mediasvr_ip.size() > 0) {
					Log.d(ActivityLiveSetting.TAG,
							"IP--"
									+ IPv4Util.intToIp(
											activity.applyLiveHolder.param.rsp.mediasvr_ip
													.get(0).intValue()));
					AppConfig.ip = IPv4Util.intToIp((activity.applyLiveHolder.param.rsp.mediasvr_ip
							.get(0)).intValue());
				}
				if (activity.applyLiveHolder.param.rsp.mediasvr_port.size() > 0) {
					Log.d(ActivityLiveSetting.TAG,
							"Port--"
									+ String.valueOf(activity.applyLiveHolder.param.rsp.mediasvr_port
											.get(0)));
					// The port is kept as text; LiveSettingHandler parses it with Integer.valueOf,
					// so it must stay a plain number.
					AppConfig.port = ""
							+ String.valueOf(activity.applyLiveHolder.param.rsp.mediasvr_port
									.get(0));
				}
				Log.d(ActivityLiveSetting.TAG,
						"URL--"
								+ PBDataUtils.toStr(activity.applyLiveHolder.param.rsp.mediasvr_url));
				// DomainResolveTask resolves this URL in the background to get the address used
				// for the speed test and the push.
				activity.pushUrl = PBDataUtils.toStr(activity.applyLiveHolder.param.rsp.mediasvr_url);
				activity.setLiveDetail(
						MConstants.getInstance().roomId,
						ByteString.of(Sessions.getInstance().sessionId),
						PBDataUtils.toByteString(activity.gameId),
						PBDataUtils.toByteString(activity.gameName),
						PBDataUtils.toByteString(activity.liveTitleEdit.getText()
								.toString()));
			} else {
				TLog.d(
						ActivityLiveSetting.TAG,
						"applyLiveProxy--->"
								+ activity.applyLiveHolder.param.rsp.result
								+ "  直播申请失败");
				// Result 8006 gets its own message saying the account has no live permission; any
				// other nonzero result asks the user to retry.
				if (activity.applyLiveHolder.param.rsp.result.intValue() == 8006)
					Toast.makeText(activity, "该帐号尚未开通直播权限",
							Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(activity, "直播申请失败,请重试",
							Toast.LENGTH_SHORT).show();
				activity.isLiveStarting = false;
				activity.closeRequestDialog();
			}
		} else {
			TLog.d(ActivityLiveSetting.TAG, "返回请求码--->" + ret);
			Toast.makeText(activity, "直播申请失败,请重试", Toast.LENGTH_SHORT)
					.show();
			activity.isLiveStarting = false;
			activity.closeRequestDialog();
		}
	}

	@Override
	public void onFailure(int ret) {
		TLog.d(ActivityLiveSetting.TAG, "直播申请请求超时--" + ret);
		Toast.makeText(activity, "直播申请请求超时", Toast.LENGTH_SHORT).show();
		activity.isLiveStarting = false;
		activity.closeRequestDialog();
	}
}
