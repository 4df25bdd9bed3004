/*
 * Reply handler for the set-live-detail request. It reads the response from
 * ActivityLiving.setDetailHolder and shows a success toast when result is 0 and a failure toast
 * for any other value.
 */
package com.tencent.tgalive.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.tgalive.netWorkUitl.NetProxy;

class ModifyTitleCallback implements NetProxy.Callback {
  final ActivityLiving activity;

  ModifyTitleCallback(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onSuccess(int seqno) {
    // Non-zero seqno values, and every failure, are only logged, with no toast and no refresh.
    if (seqno == 0) {
      if (activity.setDetailHolder.param.rsp != null) {
        Log.d(ActivityLiving.TAG, "SetLiveDetailProxyHolder rspbody result = " + activity.setDetailHolder.param.rsp.result);
        if (activity.setDetailHolder.param.rsp.result == 0) {
          Toast.makeText(activity, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(activity, "\u4fee\u6539\u4fe1\u606f\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
        // The detail is requested again whatever the result; only a null response skips the
        // refresh.
        activity.requestLiveDetail();
      }
    } else {
      Log.d(ActivityLiving.TAG, "\u8fd4\u56de\u8bf7\u6c42\u7801--->" + seqno);
    }
  }

  @Override
  public void onFailure(int seqno) {
    Log.e(ActivityLiving.TAG, "\u8bf7\u6c42\u5931\u8d25--" + seqno);
  }
}
