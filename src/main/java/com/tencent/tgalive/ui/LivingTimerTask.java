/*
 * TimerTask that counts elapsed seconds for ActivityLiving and runs on the timer's own thread. For
 * that reason every screen change goes through activity.handler as a numbered message.
 */
package com.tencent.tgalive.ui;

import android.os.Message;

import com.tencent.tgalive.utils.StorageUtil;

import java.util.TimerTask;

class LivingTimerTask extends TimerTask {
  final ActivityLiving activity;

  LivingTimerTask(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void run() {
    // Each run adds one to the counter and reports it as message 14.
    activity.elapsedSeconds++;
    Message msg = new Message();
    msg.what = 14;
    msg.arg1 = activity.elapsedSeconds;
    activity.handler.sendMessage(msg);
    // periodically check the free storage space
    if (activity.elapsedSeconds % StorageUtil.cacheDays == 0) {
      // Below minFreeBytes sends 15, which ends the live. Otherwise, below maxCacheBytes sends 16,
      // a warning only.
      if (StorageUtil.getAvailableSpace() < StorageUtil.minFreeBytes) {
        activity.handler.sendEmptyMessage(15);
      } else {
        if (StorageUtil.getAvailableSpace() < StorageUtil.maxCacheBytes) {
          activity.handler.sendEmptyMessage(16);
        }
      }
    }
    // Every 30th run requests the online viewer count.
    if (activity.elapsedSeconds % 30 == 0) {
      activity.requestOnlineNum();
    }
  }
}
