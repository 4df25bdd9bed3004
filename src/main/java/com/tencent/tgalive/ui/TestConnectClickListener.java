/*
 * On click, starts the test login by calling autoLogin on the test activity's loginController.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class TestConnectClickListener implements View.OnClickListener {
  final test testActivity;

  TestConnectClickListener(test testActivity) {
    this.testActivity = testActivity;
  }

  @Override
  public void onClick(View v) {
    testActivity.loginController.autoLogin();
  }
}
