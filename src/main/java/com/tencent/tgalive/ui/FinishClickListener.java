/*
 * Closes ActivityRecordSetting by calling finish on it when the attached view is clicked.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ActivityRecordSetting setting;

    FinishClickListener(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.finish();
    }
}
