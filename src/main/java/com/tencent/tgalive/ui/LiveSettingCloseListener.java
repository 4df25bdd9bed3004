/*
 * Finishes the live setting activity when the close view is clicked, with no other cleanup.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class LiveSettingCloseListener implements View.OnClickListener {
	final ActivityLiveSetting activity;

	LiveSettingCloseListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
