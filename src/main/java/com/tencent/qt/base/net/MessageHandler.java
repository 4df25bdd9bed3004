package com.tencent.qt.base.net;

/**
 * Gets the reply to the request it was sent with, or its timeout, on the main thread.
 */
public interface MessageHandler {
    boolean match(int cmd, int subcmd, int seq);

    void onMessage(Request request, Message message);

    void onTimeout(Request request);
}
