/*
 * Runnable bound to the test activity; its run does nothing.
 */
package com.tencent.tgalive.ui;

class TestEmptyRunnable implements Runnable {
  final test testActivity;

  TestEmptyRunnable(test testActivity) {
    this.testActivity = testActivity;
  }

  @Override
  public void run() {

  }
}
