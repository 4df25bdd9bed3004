/*
 * Applies recording events on the thread of this Handler's Looper. Messages 12 and 14 show
 * timeText with arg1 seconds formatted. Message 15 shows a low-storage toast and ends recording
 * through finishWithResult(1). Message 16 only shows a warning, and other codes are ignored.
 */
package com.tencent.tgalive.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.tgalive.utils.TimeUtils;
import com.tencent.tgalive.utils.ToastUtil;

class RecordingHandler extends Handler {
  RecordingHandler(ActivityRecording activity) {
    this.activity = activity;
  }

  final ActivityRecording activity;

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 12:

        activity.timeText.setVisibility(View.VISIBLE);
        // arg1 holds seconds while formatTime gets milliseconds; for example, 75 becomes 75000.
        activity.timeText.setText(TimeUtils.formatTime(msg.arg1 * 1000));

        break;
      case 14:
        if (msg.arg1 % activity.durationLimit == 0) {
        }
        activity.timeText.setVisibility(View.VISIBLE);
        activity.timeText.setText(TimeUtils.formatTime(msg.arg1 * 1000));
        break;
      case 15:

        ToastUtil.showToast(activity, "存储空间不足,录制已停止", 1000);
        activity.finishWithResult(1);
        break;
      case 16:
        ToastUtil.showToast(activity, "磁盘存储空间不足200M，请及时清理", 1000);
        break;
      default:
        break;
    }
  }
}
