/*
 * List adapter for chat entries that fills each row's text view with chatView.buildMessageText for
 * that entry. The collapsed one-line preview in ChatVisibilityListener uses the same formatting.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.widget.TextView;

import com.tencent.tgalive.adapter.CommonAdapter;
import com.tencent.tgalive.adapter.ViewHolder;
import com.tencent.tgalive.bean.ChatMsgEntity;
import com.tencent.tgalive.tgalive.R;

import java.util.List;

/**
 * 聊天消息的数据适配器
 */
class ChatMsgAdapter extends CommonAdapter<ChatMsgEntity> {

    final FloatWindowChatView chatView;

    /**
     * The data list and row layout go to CommonAdapter; chatView is kept only for formatting rows.
     */
    ChatMsgAdapter(FloatWindowChatView chatView,Context context, List<ChatMsgEntity> mDatas, int layoutID) {
        super(context, mDatas, layoutID);
        this.chatView = chatView;
    }

    @Override
    public void convert(ViewHolder holder, ChatMsgEntity item) {
        TextView contentView = holder.findView(R.id.tv_chatcontent);
        contentView.setText(chatView.buildMessageText(item));
    }

}
