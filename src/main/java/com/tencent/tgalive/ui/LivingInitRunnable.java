/*
 * Runnable wrapper that calls ActivityLiving.initFloatService, so that setup can be posted or
 * delayed.
 */
package com.tencent.tgalive.ui;

class LivingInitRunnable implements Runnable {
  final ActivityLiving activity;

  LivingInitRunnable(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void run() {
    activity.initFloatService();
  }
}
