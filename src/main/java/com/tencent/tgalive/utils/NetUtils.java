/*
 * Walks every network interface and its addresses to find a usable IPv4 address.
 */
package com.tencent.tgalive.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetUtils {

	// The device's first IPv4 address that isn't loopback, or null when it has none.
	public static String getLocalIpAddress(Context context) {
		try {
			// Enumeration order decides the result when several interfaces have addresses.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// Any SocketException falls through to the null result.
			e.printStackTrace();
		}
		return null;
	}
}
