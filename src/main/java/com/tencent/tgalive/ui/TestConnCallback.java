/*
 * Handles the connection reply held in test.connHolder. With response code 0 it logs the rsp
 * result and shows it in connResultView, whether or not that result is 0. A nonzero code is
 * ignored, and failures are logged.
 */
package com.tencent.tgalive.ui;

import android.util.Log;

import com.tencent.tgalive.netWorkUitl.NetProxy;

class TestConnCallback implements NetProxy.Callback {
  final test testActivity;

  TestConnCallback(test testActivity) {
    this.testActivity = testActivity;
  }

  @Override
  public void onSuccess(int responseCode) {
    if (responseCode == 0) {
      Log.e("test", "AuthProxy rspbody result = " + testActivity.connHolder.param.rsp.result);
      if (testActivity.connHolder.param.rsp.result.intValue() == 0) {
        testActivity.connResultView.setText("Conn result: " + testActivity.connHolder.param.rsp.result);
      } else {
        testActivity.connResultView.setText("Conn result: " + testActivity.connHolder.param.rsp.result);
      }
    }
  }

  @Override
  public void onFailure(int requestCode) {
    Log.e("test", "\u8bf7\u6c42\u5931\u8d25--" + requestCode);
  }
}
