package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordQualityHighListener implements CompoundButton.OnCheckedChangeListener {
  final ActivityRecordSetting activity;

  RecordQualityHighListener(ActivityRecordSetting activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Acts only on check; clearing normalRadio and ultraRadio keeps sharpness 1 the single
    // selection.
    if (isChecked) {
      activity.sharpness = 1;
      activity.normalRadio.setChecked(false);
      activity.ultraRadio.setChecked(false);
    }
  }
}
