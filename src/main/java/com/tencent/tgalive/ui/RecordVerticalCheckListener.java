/*
 * Mirrors the horizontal listener: checking the vertical radio sets direction to 0 and unchecks
 * the horizontal one, and unchecking leaves direction as it is.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordVerticalCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityRecordSetting setting;
    RecordVerticalCheckListener(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setting.direction = 0;
            setting.horizontalRadio.setChecked(false);
        }
    }
}
