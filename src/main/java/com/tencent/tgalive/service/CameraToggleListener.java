/*
 * Check-change listener that opens or closes the floating camera window through FloatWindowManager
 * and sets the label to the opposite action. It then blocks taps on the checkbox until a
 * CameraToggleResetTask, posted on bigView's handler, restores them two seconds later.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * 切换摄像头监听器
 */
class CameraToggleListener implements CompoundButton.OnCheckedChangeListener {

    final FloatWindowBigView bigView;
    final Context context;

    CameraToggleListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        bigView.cameraCheckBox.setClickable(false);
        if (isChecked) {
            FloatWindowManager.createCameraWindow(context);
            bigView.cameraText.setText("关摄像头");
        } else {
            FloatWindowManager.removeCameraWindow(context);
            bigView.cameraText.setText("开摄像头");
        }
        // 两秒钟之后重新设为可点击
        bigView.handler.postDelayed(new CameraToggleResetTask(this), 2000);
    }
}
