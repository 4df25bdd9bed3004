package com.tencent.tgalive.utils;

public class IPv4Util {

	// The uint32 as dotted text, most significant byte first.
	public static String intToIp(int ip) {
		return (ip >>> 24) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "."
				+ (ip & 0xFF);
	}
}
