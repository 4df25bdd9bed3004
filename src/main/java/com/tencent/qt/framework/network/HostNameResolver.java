/*
 * Holds a public static flag, false by default, and a private string-to-string map that starts
 * null.
 */
package com.tencent.qt.framework.network;

import java.util.Map;

/**
 * 网络域名解析
 * 
 */
public class HostNameResolver {
	
	public static boolean enabled = false;

	private static Map<String, String> hostMap = null;
}
