/*
 * Click handler that flips ActivityLiving's vertical-reverse flag and applies it to the button
 * background, the muxer and the "isNeedToReverse" preference.
 */
package com.tencent.tgalive.ui;

import android.util.Log;
import android.view.View;

import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.MediaVideoEncoderBase;
import com.tencent.tgalive.utils.SPUtils;

class ReverseClickListener implements View.OnClickListener {
  final ActivityLiving activity;

  ReverseClickListener(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onClick(View v) {
    // Toggles only while frameBufferMgr exists; otherwise the flag, background, muxer and stored
    // preference stay unchanged.
    if (MediaVideoEncoderBase.frameBufferMgr != null) {

      activity.needReverse = !activity.needReverse;
      v.setBackgroundResource(activity.needReverse ? R.drawable.btn_live_reverse_selc : R.drawable.btn_live_reverse_nor);
      FLVMuxer.getInstance().TGAScpReverse(activity.needReverse);
      SPUtils.putBoolean(activity, "isNeedToReverse", activity.needReverse);
      // Passes this listener so the delayed toast can reach the activity through
      // clickListener.activity; it fires 1000 ms later on the activity's handler.
      activity.handler.postDelayed(new ReverseToastRunnable(this), 1000);

      Log.d(ActivityLiving.TAG, "isNeedToReverse--" + activity.needReverse);

    } else {
      // Logs the null frameBufferMgr to record why the click changed nothing.
      Log.d(ActivityLiving.TAG, "isNeedToReverse--" + MediaVideoEncoderBase.frameBufferMgr);
    }

  }
}
