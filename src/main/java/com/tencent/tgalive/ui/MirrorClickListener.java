/*
 * Click handler that flips ActivityLiving's mirror flag and applies it to the button background,
 * the muxer and the stored preference.
 */
package com.tencent.tgalive.ui;

import android.view.View;

import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.SPUtils;

class MirrorClickListener implements View.OnClickListener {
  final ActivityLiving activity;

  MirrorClickListener(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onClick(View v) {
    activity.needMirrorReverse = !activity.needMirrorReverse;
    v.setBackgroundResource(activity.needMirrorReverse ? R.drawable.btn_live_mirror_reverse_selc : R.drawable.btn_live_mirror_reverse_nor);
    FLVMuxer.getInstance().TGAScpMirroring(activity.needMirrorReverse);
    // The new value is saved under "isNeedToMirrorReverse".
    SPUtils.putBoolean(activity, "isNeedToMirrorReverse", activity.needMirrorReverse);
    // FlipSuccessToastTask is posted on the activity's handler to run 1000 ms later.
    activity.handler.postDelayed(new FlipSuccessToastTask(this), 1000);
  }
}
