/*
 * Checking this radio sets sharpness 0, the lowest quality, and unchecks the high and hd radios;
 * the speed test only changes 0 by aborting at -1.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class QualityStandardListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	QualityStandardListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		if (isChecked) {
			activity.sharpness = 0;
			activity.highQualityRadio.setChecked(false);
			activity.hdQualityRadio.setChecked(false);
		}
	}
}
