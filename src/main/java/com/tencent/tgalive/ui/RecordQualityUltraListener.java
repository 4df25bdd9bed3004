/*
 * Sets sharpness to 2 when its button is checked and unchecks normalRadio and highRadio, so only
 * this quality stays checked; unchecking does nothing.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordQualityUltraListener implements CompoundButton.OnCheckedChangeListener {
  final ActivityRecordSetting activity;

  RecordQualityUltraListener(ActivityRecordSetting activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      activity.sharpness = 2;
      activity.normalRadio.setChecked(false);
      activity.highRadio.setChecked(false);
    }
  }
}
