/*
 * Runnable that creates the floating small window and then the chat window through
 * FloatWindowManager, using ActivityLiving's application context rather than the activity.
 */
package com.tencent.tgalive.ui;

import com.tencent.tgalive.service.FloatWindowManager;

class FloatWindowRunnable implements Runnable {
  final ActivityLiving activity;

  FloatWindowRunnable(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void run() {
    FloatWindowManager.createSmallWindow(activity.getApplicationContext());
    FloatWindowManager.createChatWindow(activity.getApplicationContext());
  }
}
