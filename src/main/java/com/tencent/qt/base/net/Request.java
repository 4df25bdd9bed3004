package com.tencent.qt.base.net;

/**
 * A request to send: its payload goes out encrypted once the engine has a key, and the signature
 * (a session ticket, or null) travels in the frame beside it.
 */
public class Request {
    public int cmd;
    public int subcmd;
    public int seq;
    public byte[] payload;
    public byte[] reserved;
    public byte[] extra;
    public byte[] signature;

    MessageHandler handler;

    public static Request createEncryptRequest(int cmd, int subcmd, byte[] payload, byte[] reserved,
            byte[] extra, byte[] signature) {
        Request request = new Request();
        request.cmd = cmd;
        request.subcmd = subcmd;
        request.payload = payload;
        request.reserved = reserved;
        request.extra = extra;
        request.signature = signature;
        return request;
    }
}
