/*
 * Checking the vertical radio sets direction 0 and unchecks the horizontal one, pairing with
 * HorizontalCheckListener as an exclusive choice; unchecking does nothing.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class VerticalCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	VerticalCheckListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		if (isChecked) {
			activity.direction = 0;// 竖屏
			activity.horizontalRadio.setChecked(false);
		}
	}

}
