/*
 * Check-change listener that opens or closes the floating chat window through FloatWindowManager
 * and sets the label to the opposite action. It then blocks taps on the checkbox until a
 * ChatToggleResetTask, posted on bigView's handler, restores them one second later.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * 切换聊天监听器
 */

class ChatToggleListener implements CompoundButton.OnCheckedChangeListener {

    final FloatWindowBigView bigView;
    final Context context;

    ChatToggleListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        bigView.chatCheckBox.setClickable(false);
        if (isChecked) {
            FloatWindowManager.createChatWindow(context);
            bigView.chatText.setText("关闭聊天");
        } else {
            FloatWindowManager.removeChatWindow(context);
            bigView.chatText.setText("开启聊天");
        }
        // 1秒钟之后重新设为可点击
        bigView.handler.postDelayed(new ChatToggleResetTask(this), 1000);
    }
}
