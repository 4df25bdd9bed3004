/*
 * Click listener for the big floating window that only writes a debug log; onClick does not read
 * the stored bigView.
 */
package com.tencent.tgalive.service;

import android.util.Log;
import android.view.View;

/**
 * 大窗口view的点击回调
 */

class BigViewClickListener implements View.OnClickListener {

    final FloatWindowBigView bigView;

    BigViewClickListener(FloatWindowBigView bigView) {
        this.bigView = bigView;
    }

    @Override
    public void onClick(View v) {
        Log.d("FloatWindowBigView", "view onClick.......");
    }
}
