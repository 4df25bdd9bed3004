/*
 * Handles the reply to the request held in AnnouncementActivity.request. A transport result of 0,
 * with a non-null rsp whose own result is 0, shows a success toast, stores the sent notice and
 * closes the activity. A nonzero rsp result shows a failure toast and is logged. Nonzero transport
 * results and failures are only logged.
 */
package com.tencent.tgalive.ui;

import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.utils.SPUtils;

class AnnouncementCallback implements NetProxy.Callback {
  final AnnouncementActivity activity;

  AnnouncementCallback(AnnouncementActivity announcementActivity) {
    activity = announcementActivity;
  }

  @Override
  public void onSuccess(int result) {

    if (result == 0) {
      if (activity.request.param.rsp != null) {
        TLog.d(AnnouncementActivity.TAG,"mSetLiveNoticeProxyHolder rspbody result = " + activity.request.param.rsp.result);
        // Skips all UI work once the activity is destroyed, so no toast or finish runs against a
        // dead window.
        if (!activity.isDestroyed()) {
          if (activity.request.param.rsp.result == 0) {
            Toast.makeText(activity, "公告修改成功", Toast.LENGTH_SHORT).show();
            // The notice the server accepted is stored locally through SPUtils.
            SPUtils.putString(activity, SPUtils.notice, PBDataUtils.toStr(activity.request.param.notice));
            activity.finish();
          } else {
            Toast.makeText(activity, "公告修改失败", Toast.LENGTH_SHORT).show();
            TLog.d(AnnouncementActivity.TAG,"公告修改失败-->" + activity.request.param.rsp.result);
          }
        }
      }
    } else {
      TLog.d(AnnouncementActivity.TAG,"返回请求码--->" + result);
    }

  }


  @Override
  public void onFailure(int error) {
    TLog.d(AnnouncementActivity.TAG,"请求失败--" + error);
  }
}
