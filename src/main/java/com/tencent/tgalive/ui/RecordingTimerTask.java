/*
 * Timer tick for ActivityRecording. Each run adds one to elapsedSeconds and posts message 14 with
 * the new count to the handler. Every cacheDays ticks it also compares free space with
 * minFreeBytes and then maxCacheBytes, posting 15 or 16.
 */
package com.tencent.tgalive.ui;

import android.os.Message;

import com.tencent.tgalive.utils.StorageUtil;

import java.util.TimerTask;

class RecordingTimerTask extends TimerTask {
  final ActivityRecording activity;

  RecordingTimerTask(ActivityRecording activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.elapsedSeconds++;
    Message msg = new Message();
    msg.what = 14;
    msg.arg1 = activity.elapsedSeconds;
    activity.handler.sendMessage(msg);
    if (activity.elapsedSeconds % StorageUtil.cacheDays == 0) {
      // 定期检查剩余存储空间
      if (StorageUtil.getAvailableSpace() < StorageUtil.minFreeBytes) {
        activity.handler.sendEmptyMessage(15);
      } else if (StorageUtil.getAvailableSpace() < StorageUtil.maxCacheBytes) {
        activity.handler.sendEmptyMessage(16);
      }
    }
  }
}
