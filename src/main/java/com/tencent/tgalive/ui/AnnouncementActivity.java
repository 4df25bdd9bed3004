/*
 * Edits the streamer's announcement. The text is loaded from SPUtils with the cursor at its end
 * and is limited to 5 lines and 75 characters by MaxLengthWatcher. sendNotice fills the request
 * with the session's user id and the notice text, both as ByteStrings, and sends it through
 * SetLiveNoticeProxy with an AnnouncementCallback bound to this activity.
 */
package com.tencent.tgalive.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.netproxy.SetLiveNoticeProxy;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.SPUtils;

public class AnnouncementActivity extends CommonTitleBaseActivity{

    //content
    EditText noticeEdit;
    private Button finishButton;

    static String TAG = "AnnouncementActivity";

    //请求
    NoticeRequest request = new NoticeRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initTitle() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.mipmap.icon_back);
        leftIcon.setOnClickListener(new AnnouncementCloseListener(this));
        centerText.setText("主播公告");
        centerText.setVisibility(View.VISIBLE);
        centerText.setTextAppearance(this, R.style.customEditName);
        titleLayout.setBackgroundResource(R.color.colorWhite);
    }

    @Override
    protected void initView() {
        //1:获取控件
        noticeEdit = (EditText) findViewById(R.id.et_announcement);

        // Limits only the visible height; the watcher enforces the line count on input.
        noticeEdit.setMaxLines(5);
        noticeEdit.addTextChangedListener(new MaxLengthWatcher(75, noticeEdit));
        noticeEdit.setText(SPUtils.getString(this, SPUtils.notice));
        Editable etext = noticeEdit.getText();
        // Moves the caret to the end of the loaded text.
        Selection.setSelection(etext, etext.length());
        finishButton = (Button) findViewById(R.id.mBtnFinish);


        //2:设置监听事件,修改公告
        finishButton.setOnClickListener(new AnnouncementSaveListener(this));
    }

    //网络请求
    final void sendNotice(String notice) {
        Log.e(TAG, "notice-->" + notice);
        // Read from the current session on each send, not cached.
        request.param.userId = PBDataUtils.toByteString(new String(Sessions.getInstance().sessionId));
        request.param.notice = PBDataUtils.toByteString(notice);
        request.proxy.send(new AnnouncementCallback(this), request.param);
    }

    /**
     * 请求Request
     */
    static class NoticeRequest {
        SetLiveNoticeProxy proxy = new SetLiveNoticeProxy();
        SetLiveNoticeProxy.Param param = new SetLiveNoticeProxy.Param();
    }

    /**
     * Trims the text after each change, applying the line rule before the length rule.
     */
    public class MaxLengthWatcher implements TextWatcher {
        private int maxLength = 0;
        private EditText editText = null;

        public MaxLengthWatcher(int originalMaxLength, EditText editText) {
            this.maxLength = originalMaxLength;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            int len = editable.length();

            // Removes one character per pass: the character before a collapsed caret when the
            // caret is inside the text at index 1 or more, otherwise the last character. For
            // example, "abcdef" with the caret at 3 becomes "abdef". setText fires this watcher
            // again, so trimming repeats until the text fits in 5 lines.
            if (editText.getLineCount() > 5) {


                String string = s.toString();
                int selEndIndex = editText.getSelectionStart();
                String newStr;

                // 光标连续，删除字符
                if (selEndIndex == editText.getSelectionEnd()
                        && selEndIndex < string.length() && selEndIndex >= 1) {
                    newStr = string.substring(0, selEndIndex - 1) + string.substring(selEndIndex);
                } else {
                    newStr = string.substring(0, s.length() - 1);
                }
                editText.setText(newStr);
                editText.setSelection(editText.getText().length());
                Toast.makeText(AnnouncementActivity.this, "最多输入5行", Toast.LENGTH_SHORT).show();

            } else if (len > maxLength) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                int length = str.length();
                int chars = length - maxLength;
                String newStr = str.substring(0, selEndIndex - chars) + str.substring(selEndIndex, length);
                editText.setText(newStr);
                Selection.setSelection(editText.getText(), selEndIndex - chars);
                Toast.makeText(AnnouncementActivity.this, "最多输入75字", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();

        }
    }
}
