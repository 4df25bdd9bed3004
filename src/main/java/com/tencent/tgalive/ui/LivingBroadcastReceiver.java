/*
 * Receiver for ActivityLiving that forwards two broadcast actions to the activity's handler
 * instead of touching views itself. Any other action is ignored.
 */
package com.tencent.tgalive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.tencent.common.log.TLog;

class LivingBroadcastReceiver extends BroadcastReceiver {
  final ActivityLiving activity;

  LivingBroadcastReceiver(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onReceive(Context ctx, Intent intent) {
    TLog.i(ActivityLiving.TAG, "updateRateReceiver....");
    String action = intent.getAction();
    TLog.i(ActivityLiving.TAG, "action...." + action);
    if (action.equals("com.tencent.tgalive.ui.rate")) {
      Message msg = new Message();
      msg.what = 1;
      // The rate becomes message 1 with the value in arg1; a missing extra gives 0, which displays
      // as "0KB/S".
      msg.arg1 = intent.getIntExtra("updateRate", 0);
      activity.handler.sendMessage(msg);
    } else if (action.equals("com.tencent.tgalive.ui.activityliving.close")) {
      int index = intent.getIntExtra("index", 0);
      // Index 1 only adds a toast first; the close message is sent for any index, including the
      // default 0.
      if (index == 1) {
        Toast.makeText(activity, "\u8bf7\u5728:\u8bbe\u7f6e->\u5e94\u7528\u7ba1\u7406->\u8bbe\u7f6e->\u9009\u62e9\u5e94\u7528->\u6743\u9650->\u5f00\u542f\u5f55\u97f3\uff1b\u5f00\u542f\u76f4\u64ad\u529f\u80fd", Toast.LENGTH_SHORT).show();
      }
      activity.handler.sendEmptyMessage(LiveConstants.NORMAL_REQUEST);
    }
  }
}
