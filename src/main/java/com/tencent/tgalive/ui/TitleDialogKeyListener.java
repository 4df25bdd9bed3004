/*
 * Dialog key listener for CommonTitleBaseActivity: the Back key calls closeRequestDialog. True is
 * returned for every key, so each key event is marked consumed and the dialog never handles one
 * itself.
 */
package com.tencent.tgalive.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TitleDialogKeyListener implements DialogInterface.OnKeyListener {
  final CommonTitleBaseActivity activity;

  TitleDialogKeyListener(CommonTitleBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      activity.closeRequestDialog();
    }
    return true;
  }
}
