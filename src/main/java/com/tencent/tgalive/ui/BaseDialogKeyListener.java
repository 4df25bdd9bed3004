/*
 * Key listener for a BaseActivity dialog: the Back key calls closeRequestDialog, and no other key
 * has an action.
 */
package com.tencent.tgalive.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BaseDialogKeyListener implements DialogInterface.OnKeyListener {
  final BaseActivity activity;

  BaseDialogKeyListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      activity.closeRequestDialog();
    }
    // Returning true for every key, Back included, marks each key event as consumed, so the dialog
    // does no key handling of its own.
    return true;
  }
}
