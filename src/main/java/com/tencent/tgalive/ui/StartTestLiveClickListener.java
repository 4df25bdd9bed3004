package com.tencent.tgalive.ui;

import android.view.View;

class StartTestLiveClickListener implements View.OnClickListener {

	final ActivityLiveSetting activity;

	StartTestLiveClickListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Skips the apply request and speed test and pushes straight to AppConfig.ip with fixed
		// port, account and server type.
		if (activity.validateInput()) {
			activity.isToPc = true;
			activity.applyQualityConfig();
			activity.startPushStream(AppConfig.ip, 10085, "1223",
					3, DLApp.mCommType, DLApp.mStreamType,
					activity.isSaveVideo);
		}
	}
}
