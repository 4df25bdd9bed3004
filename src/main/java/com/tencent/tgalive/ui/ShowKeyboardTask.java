/*
 * Timer task that gets the InputMethodManager from nameInput's context and asks it to show the
 * soft keyboard for ActivityCustomGame.nameInput, with no flags.
 */
package com.tencent.tgalive.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
  final ActivityCustomGame activity;

  ShowKeyboardTask(ActivityCustomGame activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    InputMethodManager inputMethodManager = (InputMethodManager) activity.nameInput.getContext().getSystemService(
      Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(activity.nameInput, 0);
  }
}
