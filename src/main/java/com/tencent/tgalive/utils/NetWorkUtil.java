/*
 * Classifies the active network as 1 for mobile, 2 for Wi-Fi, or 3 for any other type or for no
 * active network.
 */
package com.tencent.tgalive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
	
	public static int getNetworkType(Context context) {

		ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
		NetworkInfo gobalNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo normalNetworkInfo = manager.getActiveNetworkInfo();
		int ret = 3;// 1:移动网络 2:wifi 3:未知
		// Only the active network decides the result. For example, with Wi-Fi active and mobile
		// data also connected, the result is 2.
		if (normalNetworkInfo != null)
		{

			if (normalNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				ret = 1;

			else if (normalNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				ret = 2;
			else
				ret = 3;
		}
		else
			ret = 3;

		return ret;
	}
}
