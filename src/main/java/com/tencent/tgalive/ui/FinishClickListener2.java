package com.tencent.tgalive.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final ActivityLiveSetting activity;

	FinishClickListener2(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the settings screen without starting or saving anything.
		activity.finish();
	}
}
