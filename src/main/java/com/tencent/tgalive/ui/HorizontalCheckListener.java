/*
 * Checking the horizontal radio sets direction 1 and unchecks the vertical one; unchecking does
 * nothing, so the two radios act as an exclusive pair.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class HorizontalCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	HorizontalCheckListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		if (isChecked) {
			activity.direction = 1;
			activity.verticalRadio.setChecked(false);
		}
	}

}
