/*
 * Check-change listener for privacy mode that sets the label to the opposite action and blocks
 * taps on the checkbox for one second via PrivacyToggleResetTask.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.widget.CompoundButton;

import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;

/**
 * 隐私模式监听
 */
class PrivacyToggleListener implements CompoundButton.OnCheckedChangeListener {

    final FloatWindowBigView bigView;
    final Context context;

    PrivacyToggleListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        bigView.privacyCheckBox.setClickable(false);
        if (isChecked) {
            bigView.privacyText.setText("关隐私模式");
        } else {
            bigView.privacyText.setText("开隐私模式");
        }

        // This call runs for both the checked and unchecked states; isChecked only picks the
        // label.
        ScreenRecorderManager.getInstance().enterPrivateMode(context);
        // 1秒钟之后重新设为可点击
        bigView.handler.postDelayed(new PrivacyToggleResetTask(this), 1000);
    }
}
