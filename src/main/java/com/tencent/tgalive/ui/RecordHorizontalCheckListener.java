/*
 * When the horizontal radio is checked, sets setting.direction to 1 and unchecks the vertical
 * radio, which keeps the two exclusive; unchecking does nothing.
 */
package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordHorizontalCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityRecordSetting setting;
    RecordHorizontalCheckListener(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setting.direction = 1;
            setting.verticalRadio.setChecked(false);
        }
    }
}
