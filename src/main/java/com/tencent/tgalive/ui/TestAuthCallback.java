/*
 * Handles the auth reply held in test.authHolder on the test screen. With response code 0 and an
 * rsp result of 0, it fills the Sessions singleton from the reply, shows the result and calls
 * requestConnection. A nonzero rsp result is only shown, and failures are logged.
 */
package com.tencent.tgalive.ui;

import android.util.Log;

import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.Sessions;

class TestAuthCallback implements NetProxy.Callback {
  final test testActivity;

  TestAuthCallback(test testActivity) {
    this.testActivity = testActivity;
  }

  @Override
  public void onSuccess(int responseCode) {
    // A nonzero response code is dropped with nothing logged or shown.
    if (responseCode == 0) {
      Log.e("test", "AuthProxy rspbody result = " + testActivity.authHolder.param.rsp.result);

      if (testActivity.authHolder.param.rsp.result.intValue() == 0) {
        Sessions.getInstance().authorized = true;
        Sessions.getInstance().sessionId = testActivity.authHolder.param.rsp.uuid.getBytes();
        Sessions.getInstance().openId = testActivity.authHolder.param.rsp.openid.getBytes();
        Sessions.getInstance().authKey = testActivity.authHolder.param.rsp.auth_key.toByteArray();
        Sessions.getInstance().ticket = testActivity.authHolder.param.rsp.access_token.toByteArray();
        Log.d("test", "access_token--->" + new String(Sessions.getInstance().ticket));
        Sessions.getInstance().flags = testActivity.authHolder.param.rsp.token_expires;
        testActivity.authResultView.setText("Auth result: " + testActivity.authHolder.param.rsp.result);
        // Called only after every Sessions field above is set, so a nonzero auth result never
        // reaches the connection step.
        testActivity.requestConnection();
      } else {
        testActivity.authResultView.setText("Auth result: " + testActivity.authHolder.param.rsp.result);
      }
    }
  }

  @Override
  public void onFailure(int requestCode) {
    Log.e("test", "\u8bf7\u6c42\u5931\u8d25--" + requestCode);

  }
}
