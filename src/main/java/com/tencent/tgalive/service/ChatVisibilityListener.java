/*
 * Check-change listener that expands or collapses the chat window. Expanded shows the message
 * list; collapsed hides it and puts the newest message in the single text line.
 */
package com.tencent.tgalive.service;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 聊天窗口显示/隐藏监听
 */
class ChatVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final FloatWindowChatView chatView;

    ChatVisibilityListener(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            chatView.chatListView.setVisibility(View.VISIBLE);
            chatView.contentText.setText("");
        } else {
            chatView.chatListView.setVisibility(View.GONE);
            // With no messages the previous text stays; otherwise the last entry is formatted the
            // same way as list rows.
            if (chatView.messages.size() > 0)
                chatView.contentText.setText(chatView.buildMessageText(chatView.messages.get(chatView.messages.size() - 1)));
        }

        // 悬浮窗状态已改变，应该将聊天窗口立刻更新
        FloatWindowChatView.windowWidth = chatView.windowLayout.getLayoutParams().width;
        FloatWindowChatView.windowHeight = chatView.windowLayout.getLayoutParams().height;
        // The size is copied into the window's own params before updateWindowPosition applies
        // them.
        chatView.layoutParams.width = FloatWindowChatView.windowWidth;
        chatView.layoutParams.height = FloatWindowChatView.windowHeight;
        chatView.updateWindowPosition();
    }
}
