/*
 * Keeps ActivityCustomGame.nameLetter in step with nameInput. After each edit it takes the first
 * letter of the whole input from FirstLetterUtil and shows it. It clears the letter when the input
 * is empty and shows a toast when the letter comes back as #. The before-change and on-change
 * callbacks only log.
 */
package com.tencent.tgalive.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.tencent.tgalive.utils.FirstLetterUtil;
import com.tencent.tgalive.utils.ToastUtil;

class GameNameTextWatcher implements TextWatcher {
  final ActivityCustomGame activity;

  GameNameTextWatcher(ActivityCustomGame activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    Log.d("TAG", "beforeTextChanged--------------->");
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    Log.d("TAG", "onTextChanged--------------->");
  }

  @Override
  public void afterTextChanged(Editable editable) {

    if (!TextUtils.isEmpty(activity.nameInput.getText().toString())) {
      String first = FirstLetterUtil.getFirstLetter(activity.nameInput.getText().toString());
      // On #, the earlier nameLetter text is left as it is.
      if (!first.equals("#")) {
        activity.nameLetter.setText(first);
      } else {
        ToastUtil.showToast(activity, "名字首字母为拼音或汉字", 1000);
      }

    } else {
      activity.nameLetter.setText("");
    }

  }
}
