package com.tencent.qt.base.net;

/**
 * Gets the server's pushes whose cmd and subcmd it matches, on the main thread.
 */
public interface BroadcastHandler {
    boolean match(int cmd, int subcmd, int seq);

    void onBroadcast(Message message);
}
