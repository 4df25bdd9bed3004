/*
 * Receives login results for the test screen. The result code is shown through a
 * LoginResultRunnable posted to the UI thread. A result of 0 fills a new LoginUserInfo from
 * loginController and then calls requestAuth on the test activity.
 */
package com.tencent.tgalive.ui;

import android.widget.TextView;

import com.tencent.tgalive.netproxy.LoginController;

class TestLoginListener implements  LoginController.UIListerner {
  final test testActivity;
  final TextView statusView;

  TestLoginListener(test testActivity, TextView view) {
    this.testActivity = testActivity;
    statusView = view;
  }

  @Override
  public void onLoginResult(int result) {
    testActivity.runOnUiThread(new LoginResultRunnable(this, result));

    if (result == 0) {
      LoginController.LoginUserInfo userInfo = new LoginController.LoginUserInfo();
      testActivity.loginController.fillUserInfo(userInfo);

      testActivity.requestAuth();
    }
  }
}
