/*
 * Stand-in for an outside DNS service client: names are looked up through the system resolver.
 */
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** The domain's addresses as "ip1;ip2", or null when it doesn't resolve. */
    public String getAddrByName(String domain) {
        try {
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                ips.append(ips.length() > 0 ? ";" : "").append(address.getHostAddress());
            }
            return ips.toString();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
