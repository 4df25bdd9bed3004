package com.tencent.tgalive.ui;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;

/**
 * Runs off the caller's thread, so the blocking call stays off it. Recording creates no FLVMuxer,
 * so there is none to close.
 */
class RecordStopThread extends Thread {
  final ActivityRecordSetting activity;

  RecordStopThread(ActivityRecordSetting activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ScreenRecorderManager.getInstance().stopRecord(activity);
    TLog.d("closeRecord", "ScreenRecorderManager stopRecord finish");
  }
}
