/*
 * Validates the title typed into ActivityModifyTitle. Empty input, or input shorter than 3
 * characters, shows a toast and keeps the screen open. Otherwise the text is returned under the
 * extra livetitle with result code 1 and the activity finishes. For example, "ab" is rejected and
 * "abc" is accepted.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tgalive.utils.ToastUtil;

class TitleConfirmClickListener implements View.OnClickListener {

    final ActivityModifyTitle title;

    TitleConfirmClickListener(ActivityModifyTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(title.titleEdit.getText().toString())) {
            ToastUtil.showToast(title, "输入不能为空!", 150);
        } else if (title.titleEdit.getText().toString().length() < 3) {
            ToastUtil.showToast(title, "输入不能不能少于3个汉字、字母或数字", 150);
        } else {
            Intent intent = new Intent();
            intent.putExtra("livetitle", title.titleEdit.getText().toString());
            title.setResult(1, intent);
            title.finish();
        }
    }
}
