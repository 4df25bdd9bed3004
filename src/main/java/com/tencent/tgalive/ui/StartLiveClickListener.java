/*
 * On click, once validateInput passes, marks a start in progress, shows the progress dialog,
 * clears isToPc and begins the apply request; failed validation changes nothing.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class StartLiveClickListener implements View.OnClickListener {

	final ActivityLiveSetting activity;

	StartLiveClickListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.isLiveStarting = true;
			activity.showRequestDialog("直播开启中");
			activity.isToPc = false;
			activity.applyLiveWithSession();
		}

	}
}
