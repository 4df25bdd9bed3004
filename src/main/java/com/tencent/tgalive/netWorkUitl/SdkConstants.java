package com.tencent.tgalive.netWorkUitl;

/**
 * The app's ids for the engine and the auth server, and the conn server's port.
 */
public class SdkConstants {
    public static final int APP_ID = 1600000607;
    public static final int CLIENT_TYPE = 2;
    public static final int CONN_PORT = 8000;
}
