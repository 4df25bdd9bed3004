/*
 * Checking this radio sets sharpness 2, the highest value, and unchecks the normal and high
 * radios; a speed test level below 2 lowers it before pushing.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class QualityUltraListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	QualityUltraListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		if (isChecked) {
			activity.sharpness = 2;
			activity.normalQualityRadio.setChecked(false);
			activity.highQualityRadio.setChecked(false);
		}
	}
}
