package com.tencent.tgalive.ui;

import com.tencent.tgalive.netWorkUitl.DomainUitl;

/**
 * Global mutable settings. port must stay numeric, because it is parsed with Integer.valueOf
 * before recording.
 */
public class AppConfig {

    // The preset file's live server line (ez.txt, line 2) when there is one.
    public static String ip = DomainUitl.getLiveServerIp("203.0.113.22");
    public static String port = "6000";

    public static String accountId = "1223";

    public static int serverType = 4;

    public static String backupPort = "6000";
    public static int backupServerType = 4;

    public static String serverPort = "10085";
    public static int pcServerType = 3;

}
