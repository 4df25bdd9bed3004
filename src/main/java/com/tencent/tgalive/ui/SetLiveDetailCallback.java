/*
 * Handles the reply to the live detail request, read from the activity's setLiveDetailHolder. Only
 * ret 0 with a non-null rsp whose result is 0 continues to tryStartLive; every other path clears
 * isLiveStarting and closes the request dialog. A nonzero result is reported to the user as a
 * title that breaks the rules, while bad ret values and timeouts are only logged.
 */
package com.tencent.tgalive.ui;

import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.NetProxy;

class SetLiveDetailCallback implements NetProxy.Callback {
	final ActivityLiveSetting activity;

	SetLiveDetailCallback(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int ret) {
		if (ret == 0) {
			// With ret 0 and a null rsp, the start ends as on a failure.
			if (activity.setLiveDetailHolder.param.rsp != null) {
				if (activity.setLiveDetailHolder.param.rsp.result.intValue() == 0) {
					TLog.verbose(
							ActivityLiveSetting.TAG,
							"直播设置成功SetLiveDetailProxyHolder result = "
									+ activity.setLiveDetailHolder.param.rsp.result);
					activity.tryStartLive();
				} else {
					Toast.makeText(activity, "直播标题不合规范，请重新输入",
							Toast.LENGTH_SHORT).show();
					activity.isLiveStarting = false;
					activity.closeRequestDialog();
				}
			} else {
				activity.isLiveStarting = false;
				activity.closeRequestDialog();
			}
		} else {
			TLog.d(ActivityLiveSetting.TAG, "直播设置失败返回请求码--->" + ret);
			activity.isLiveStarting = false;
			activity.closeRequestDialog();
		}
	}

	@Override
	public void onFailure(int ret) {
		activity.closeRequestDialog();
		activity.isLiveStarting = false;
		TLog.d(ActivityLiveSetting.TAG, "直播设置请求超时--" + ret);
	}
}
