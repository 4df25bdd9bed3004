package com.tencent.tgalive.ui;

import android.widget.CompoundButton;

class RecordTypeOnListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityRecordSetting setting;
    RecordTypeOnListener(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; unchecking the other re-enters with false and does
        // nothing.
        if (isChecked) {
            setting.direction = 1;
            setting.verticalRadio.setChecked(false);
        }
    }
}
