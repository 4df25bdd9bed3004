/*
 * Reply handler for the live-detail request. It reads the response from
 * ActivityLiving.liveDetailHolder rather than from a callback argument. On seqno 0 it logs the
 * result, game id, game name and title, then copies the title into mLiveName and the mTvLiveName
 * label.
 */
package com.tencent.tgalive.ui;

import android.util.Log;

import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;

/**
 * Fills mLiveName, which EditNameClickListener later passes to the title editor.
 */
class LiveDetailCallback implements NetProxy.Callback {
  final ActivityLiving activity;

  LiveDetailCallback(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onSuccess(int seqno) {
    // Only seqno 0 is treated as a usable reply; any other value, and every failure, is just
    // logged.
    if (seqno == 0) {
      // A null response leaves both mLiveName and the label unchanged.
      if (activity.liveDetailHolder.param.rsp != null) {
        Log.d(ActivityLiving.TAG, "reqGetLiveDetailData rspbody result = " + activity.liveDetailHolder.param.rsp.result);
        Log.d(ActivityLiving.TAG, "reqGetLiveDetailData rspbody result = " + PBDataUtils.toStr(activity.liveDetailHolder.param.rsp.gameid));
        Log.d(ActivityLiving.TAG, "reqGetLiveDetailData rspbody result = " + PBDataUtils.toStr(activity.liveDetailHolder.param.rsp.game_name));
        Log.d(ActivityLiving.TAG, "reqGetLiveDetailData rspbody result = " + PBDataUtils.toStr(activity.liveDetailHolder.param.rsp.live_title));

        activity.mLiveName = PBDataUtils.toStr(activity.liveDetailHolder.param.rsp.live_title);
        activity.mTvLiveName.setText(activity.mLiveName);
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
