/*
 * Writes the login result code into TestLoginListener's statusView; TestLoginListener posts it
 * with runOnUiThread so the view is touched on the UI thread.
 */
package com.tencent.tgalive.ui;

class LoginResultRunnable implements Runnable {
  final TestLoginListener listener;
  final int result;

  LoginResultRunnable(TestLoginListener testLoginListener, int loginResult) {
    result = loginResult;
    listener = testLoginListener;
  }

  @Override
  public void run() {
    listener.statusView.setText("Login result: " + result);
  }
}
