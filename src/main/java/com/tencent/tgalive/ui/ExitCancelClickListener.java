/*
 * Cancel on the exit screen: finishes ExitActivity with result code 2 and an empty Intent, against
 * 1 from ExitConfirmClickListener.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.view.View;

class ExitCancelClickListener implements View.OnClickListener {
  final ExitActivity activity;

  ExitCancelClickListener(ExitActivity exitActivity) {
    activity = exitActivity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    activity.setResult(2, intent);
    activity.finish();
  }
}
