/*
 * Checks the custom game name on save. An empty nameInput or an empty nameLetter shows a toast and
 * keeps the screen open. Otherwise the typed name is returned under the mGameName extra with
 * result code 1, and the activity finishes.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tgalive.utils.ToastUtil;

class CustomGameSaveListener implements View.OnClickListener {
  final ActivityCustomGame activity;

  CustomGameSaveListener(ActivityCustomGame activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!TextUtils.isEmpty(activity.nameInput.getText().toString())) {

      // nameLetter is set by GameNameTextWatcher, which writes a letter into it only when the
      // first letter it gets is not #.
      if (!TextUtils.isEmpty(activity.nameLetter.getText().toString())) {
        Intent intent = new Intent();
        intent.putExtra("mGameName", activity.nameInput.getText().toString());
        activity.setResult(1, intent);
        activity.finish();
      } else {
        ToastUtil.showToast(activity, "名字首字母为拼音或汉字", 1000);
      }
    } else {
      ToastUtil.showToast(activity, "名字不能为空", 1000);
    }
  }
}
