/*
 * Copies the checkbox state into isSaveVideo, which the push start later passes as the last
 * argument of startPushStream.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	FlagCheckListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		activity.isSaveVideo = isChecked;
	}
}
