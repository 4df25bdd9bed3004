package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordQualityNormalListener implements CompoundButton.OnCheckedChangeListener {
  final ActivityRecordSetting activity;

  RecordQualityNormalListener(ActivityRecordSetting activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Acts only on check; clearing highRadio and ultraRadio keeps sharpness 0 the single
    // selection.
    if (isChecked) {
      activity.sharpness = 0;
      activity.highRadio.setChecked(false);
      activity.ultraRadio.setChecked(false);
    }
  }
}
