/*
 * Confirm on the exit screen: finishes ExitActivity with result code 1 and an empty Intent;
 * ExitCancelClickListener uses 2.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
  final ExitActivity activity;

  ExitConfirmClickListener(ExitActivity exitActivity) {
    activity = exitActivity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    activity.setResult(1, intent);
    activity.finish();
  }
}
