/*
 * Handles a tap on a CommonView row. If taps are open, it flips the box, reports the new state and
 * blocks taps for debounceDelay milliseconds. Otherwise it only shows a short toast.
 */
package com.tencent.tgalive.widget;

import android.view.View;

import com.tencent.tgalive.utils.ToastUtil;

import java.util.TimerTask;

class CommonViewClickListener implements View.OnClickListener {
    final CommonView commonView;

    CommonViewClickListener(CommonView view) {
        commonView = view;
    }

    @Override
    public void onClick(View view) {
        if (commonView.clickable) {
            if (commonView.checkBox.isChecked()) {
                commonView.checkBox.setChecked(false);
                commonView.clickListener.onToggle(false);
            } else {
                commonView.checkBox.setChecked(true);
                commonView.clickListener.onToggle(true);
            }
            // 使用定时器发送延时任务
            commonView.clickable = false;
            // The flag is cleared before the reset is scheduled, so a second tap within 500 ms
            // lands in the toast branch until DebounceResetTask runs.
            TimerTask resetTask = new DebounceResetTask(this);
            commonView.timer.schedule(resetTask, commonView.debounceDelay);
        } else {
            ToastUtil.showToast(commonView.context, "点击过于频繁请稍等", 200);
        }
    }
}
