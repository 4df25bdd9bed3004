/*
 * Reply handler for the online-count request. It reads ActivityLiving.onlineNumHolder and shows
 * the first entry's number.
 */
package com.tencent.tgalive.ui;

import android.util.Log;

import com.tencent.tgalive.netWorkUitl.NetProxy;

class OnlineNumCallback implements NetProxy.Callback {
  final ActivityLiving activity;

  OnlineNumCallback(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onSuccess(int seqno) {
    if (seqno == 0) {
      Log.d(ActivityLiving.TAG, "reqGetLiveOnlineNumData rspbody = " + activity.onlineNumHolder.param.rsp);

      // Both guards are needed: a null response or an empty online_num list would make get(0)
      // fail.
      if (activity.onlineNumHolder.param.rsp != null && activity.onlineNumHolder.param.rsp.online_num.size() > 0) {
        Log.d(ActivityLiving.TAG, "reqGetLiveOnlineNumData rspbody num = " + activity.onlineNumHolder.param.rsp.online_num.get(0).num);
        int num = activity.onlineNumHolder.param.rsp.online_num.get(0).num;
        activity.mTvOnlineUser.setText(num + "");

        // Static field, so the latest count is shared beyond this activity instance.
        ActivityLiving.ONLINE_NUM = num;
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
