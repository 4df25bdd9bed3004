/*
 * Once started, runs on its own thread. It first calls ScreenRecorderManager's stopRecord for the
 * activity and only closes FLVMuxer after that call returns, logging each step under closeRecord.
 */
package com.tencent.tgalive.ui;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;

class RecordStopThread extends Thread {
  final ActivityRecordSetting activity;

  RecordStopThread(ActivityRecordSetting activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ScreenRecorderManager.getInstance().stopRecord(activity);
    TLog.d("closeRecord", "ScreenRecorderManager stopRecord finish");
    FLVMuxer.getInstance().close();
    TLog.d("closeRecord", "FLVMuxer close finish");
  }
}
