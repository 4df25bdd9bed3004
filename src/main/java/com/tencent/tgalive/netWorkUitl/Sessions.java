/*
 * Process-wide session state held in one lazily created instance with public, unsynchronized
 * fields; HelloHelperImpl reads authorized and needHello to decide whether to send and accept
 * hellos.
 */
package com.tencent.tgalive.netWorkUitl;

/**
 * 会话管理
 *
 */
public class Sessions {
    public byte[] stKey;
    public byte[] sessionId;
    public byte[] stBuf;
    public byte[] openId;
    public byte[] ticket;
    public byte[] authKey;
    public int flags;
    public long uin;
    public boolean authorized = false;
    public boolean connected;
    public boolean needHello;

    private Sessions() {
    }

    /**
     * Initialised on the first getInstance call, so the instance is created once and lazily under
     * the JVM's class-initialisation locking.
     */
    private static class SessionHolder {
        static final Sessions instance = new Sessions();
    }

    public static Sessions getInstance() {
        return SessionHolder.instance;
    }

    public String getSessionId() {
        // Bytes are decoded with the platform default charset; a null id gives empty text.
        return sessionId != null ? new String(sessionId) : "";
    }
}
