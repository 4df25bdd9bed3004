package com.tencent.tgalive.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.DomainUitl;

/**
 * Runs off the main thread. An empty pushUrl falls back to AppConfig.ip; otherwise the URL is
 * resolved to a server address.
 */
class DomainResolveTask extends AsyncTask<Integer, Integer, String> {
	final ActivityLiveSetting activity;

	DomainResolveTask(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Integer... params) {
		TLog.info(ActivityLiveSetting.TAG, "域名解析开始");
		if (TextUtils.isEmpty(activity.pushUrl)) {
			activity.speedTestUrl = AppConfig.ip;
		} else {
			activity.speedTestUrl = DomainUitl
					.getLiveServerIp(activity.pushUrl);
		}
		TLog.info(ActivityLiveSetting.TAG, "推流地址：" + activity.speedTestUrl);
		// 开始测速
		activity.uiHandler.sendEmptyMessage(27);
		activity.speedTest();
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
	}
}
