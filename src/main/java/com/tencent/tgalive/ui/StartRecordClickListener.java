/*
 * Guards the record button with two checks. On SDK 23 and up, checkPermissions must pass, and
 * available storage must be at least StorageUtil.maxCacheBytes. Failing either check returns
 * without changing anything. Otherwise it calls applyQuality, lockRecordButton and toggleRecord,
 * in that order.
 */
package com.tencent.tgalive.ui;

import android.view.View;

import com.tencent.tgalive.utils.StorageUtil;
import com.tencent.tgalive.utils.ToastUtil;

class StartRecordClickListener implements View.OnClickListener {
    final ActivityRecordSetting setting;

    StartRecordClickListener(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        if (DLApp.mCurSDKVersion >= DLApp.mSDK_23) {
            if (!setting.checkPermissions()) {
                return;
            }
        }
        if (StorageUtil.getAvailableSpace() < StorageUtil.maxCacheBytes) {
            ToastUtil.showToast(setting, "存储空间低于200M，请先清理再录制", 1000);
            return;
        }
        setting.applyQuality();
        setting.lockRecordButton();
        setting.toggleRecord();
    }
}
