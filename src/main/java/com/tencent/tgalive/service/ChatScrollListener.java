/*
 * Scroll listener that sets chatView.autoScroll to true only when the list has stopped on its last
 * row. It sets it to false while scrolling or when the list stops higher up.
 */
package com.tencent.tgalive.service;

import android.widget.AbsListView;

/**
 * 聊天窗口滚动监听
 */
class ChatScrollListener implements AbsListView.OnScrollListener{

    final FloatWindowChatView chatView;

    ChatScrollListener(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * With an empty list both positions are -1, so an idle empty list counts as being at the
     * bottom.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // 滚动到底部
                chatView.autoScroll = true;
            } else {
                // 没有滚动到底部
                chatView.autoScroll = false;
            }
        } else {
            // 不是静止状态
            chatView.autoScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
