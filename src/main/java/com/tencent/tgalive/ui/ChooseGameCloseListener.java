/*
 * Click handler that closes the owning ActivityChooseGame by calling finish on it.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class ChooseGameCloseListener implements View.OnClickListener {
  final ActivityChooseGame activity;

  ChooseGameCloseListener(ActivityChooseGame activity) {this.activity = activity;}

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
