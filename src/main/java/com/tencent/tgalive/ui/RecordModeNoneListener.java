package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordModeNoneListener implements CompoundButton.OnCheckedChangeListener {
  final ActivityRecordSetting activity;

  RecordModeNoneListener(ActivityRecordSetting activity) {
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
