/*
 * Checking this radio sets sharpness 1 and unchecks the normal and hd radios so one quality stays
 * selected; the speed test may later lower it.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class QualityHighListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	QualityHighListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		if (isChecked) {
			activity.sharpness = 1;
			activity.normalQualityRadio.setChecked(false);
			activity.hdQualityRadio.setChecked(false);
		}
	}
}
