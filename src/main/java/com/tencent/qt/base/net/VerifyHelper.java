package com.tencent.qt.base.net;

/**
 * Supplies a verify request to send on each connect (null: none) and takes its reply.
 */
public interface VerifyHelper {
    Request getSTRequest(boolean flush);

    int onSTReponse(Message message);
}
