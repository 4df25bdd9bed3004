package com.tencent.qt.base.net;

/**
 * A frame from the server: a reply (seq of its request) or a push (seq 0).
 */
public class Message {
    public int cmd;
    public int subcmd;
    public int seq;
    public int result;
    /**
     * As read; the engine decrypts it when encrypted is set.
     */
    public byte[] payload;
    public byte[] signature;
    public boolean encrypted;

    @Override
    public String toString() {
        return "Message{cmd=" + cmd + ", subcmd=" + subcmd + ", seq=" + seq + ", result=" + result
                + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
