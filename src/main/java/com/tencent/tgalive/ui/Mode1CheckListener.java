package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class Mode1CheckListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityLiveSetting activity;

	Mode1CheckListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
		// Only a check acts: it sets direction 1 and unchecks the vertical radio. An uncheck
		// changes nothing.
		if (isChecked) {
			activity.direction = 1;
			activity.verticalRadio.setChecked(false);
		}
	}

}
