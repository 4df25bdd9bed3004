/*
 * Back button in the title bar of a CommonTitleBaseActivity: a click finishes that activity.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
  final CommonTitleBaseActivity activity;

  TitleBackClickListener(CommonTitleBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
