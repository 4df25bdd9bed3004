/*
 * Turns ActivityMain's mode radio group into a pair of launch buttons. Choosing live requires a QQ
 * login, otherwise autoLogin runs, and then requires anchor rights before ActivityLiveSetting
 * opens. Choosing record opens ActivityRecordSetting directly.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.LaunchAty;
import com.tencent.tgalive.utils.ToastUtil;

class ModeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final ActivityMain main;

    ModeCheckedChangeListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's current checked id is read here instead of the checkedId argument.
        int radioButtonId = group.getCheckedRadioButtonId();
        if (radioButtonId == R.id.radioLive) {
            if (main.isQQLogin) {
                // UserIdentityCallback sets hasAnchorRights from the anchor flag; false means no
                // anchor rights.
                if (main.hasAnchorRights) {
                    Intent intent = new Intent(main, ActivityLiveSetting.class);
                    main.startActivity(intent);
                } else {
                    ToastUtil.showToast(main, "未开通主播权限", 1000);
                }
            } else {
                main.autoLogin();
            }
        } else if (radioButtonId == R.id.radioRecord) {
            LaunchAty.launch(main, ActivityRecordSetting.class);
        }
        // Whichever branch ran, the chosen button is locked for 3000 ms and unchecked, so it can
        // be picked again after the lockout.
        RadioButton radioButton = (RadioButton) main.findViewById(radioButtonId);
        radioButton.setClickable(false);
        main.handler.postDelayed(new RadioButtonReenableTask(this, radioButton), 3000);
        radioButton.setChecked(false);

    }
}
