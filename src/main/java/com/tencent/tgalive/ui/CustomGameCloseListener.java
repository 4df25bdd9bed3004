/*
 * Finishes ActivityCustomGame on click; no result or intent is set here.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class CustomGameCloseListener implements View.OnClickListener {
  final ActivityCustomGame activity;

  CustomGameCloseListener(ActivityCustomGame activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
