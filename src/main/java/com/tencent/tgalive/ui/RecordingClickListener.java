package com.tencent.tgalive.ui;

import com.tencent.tgalive.widget.CommonCV;

class RecordingClickListener implements CommonCV.OnClick {
  final ActivityRecording activity;

  RecordingClickListener(ActivityRecording activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckChanged(int which, boolean checked) {
    // Passes the toggled index and its state unchanged to handleOption.
    activity.handleOption(which, checked);
  }
}
