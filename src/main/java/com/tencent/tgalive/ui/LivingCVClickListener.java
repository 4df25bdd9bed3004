package com.tencent.tgalive.ui;

import com.tencent.tgalive.widget.CommonCV;

/**
 * Forwards every checkbox change, with its index, to ActivityLiving.handleOption.
 */
class LivingCVClickListener implements CommonCV.OnClick {

    final ActivityLiving living;

    LivingCVClickListener(ActivityLiving living) {
        this.living = living;
    }

    @Override
    public void onCheckChanged(int index, boolean checked) {
        living.handleOption(index, checked);
    }
}
