/*
 * Main-thread handler for ActivityLiving that turns numbered messages from LivingTimerTask and
 * LivingBroadcastReceiver into screen updates. It runs on the looper of the thread that constructs
 * it.
 */
package com.tencent.tgalive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.tgalive.utils.TimeUtils;
import com.tencent.tgalive.utils.ToastUtil;

class LivingMessageHandler extends Handler {
  final ActivityLiving activity;

  LivingMessageHandler(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        // Integer division by 8: arg1 1000 shows "125KB/S", and 7 shows "0KB/S".
        activity.mTvUpLoadRate.setText(msg.arg1 / 8 + "KB/S");
        break;
      case 14:
        // arg1 is elapsed seconds. With maxCount 600 the toast appears at 600, 1200 and so on.
        // maxCount must not be 0, or the modulo throws ArithmeticException.
        if (msg.arg1 % activity.maxCount == 0) {
          ToastUtil.showCustomToast(activity, " ");
        }
        // Seconds are converted to milliseconds for formatTime, so 65 becomes 65000.
        activity.mTvLiveTime.setText(TimeUtils.formatTime(msg.arg1 * 1000));
        activity.mTvTime.setText(TimeUtils.formatTime(msg.arg1 * 1000));
        break;
      // Sent by the timer when free space falls below StorageUtil.minFreeBytes; the activity ends
      // with RESULT_CANCELED and an empty Intent.
      case 15:
        Toast.makeText(activity, "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3,\u5f55\u5236\u5df2\u505c\u6b62", Toast.LENGTH_SHORT).show();

        Intent back_intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, back_intent);
        activity.finish();
        break;
      case 16:
        // Only a warning: the live goes on.
        Toast.makeText(activity, "\u78c1\u76d8\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3200M\uff0c\u8bf7\u53ca\u65f6\u6e05\u7406", Toast.LENGTH_SHORT).show();
        break;
      case LiveConstants.NORMAL_REQUEST:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
