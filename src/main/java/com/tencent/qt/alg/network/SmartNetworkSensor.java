/*
 * Implements NetworkSensor using Android's connectivity and telephony services and Java's network
 * interface list: it reports the active connection type, the first non-loopback local address, and
 * a carrier label chosen from the subscriber ID prefix.
 */
package com.tencent.qt.alg.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.common.log.TLog;
import com.tencent.qt.framework.network.NetworkSensor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class SmartNetworkSensor implements NetworkSensor {
	private ConnectivityManager connectivityManager;
	private TelephonyManager telephonyManager;

	@Override
	public String getNetworkType() {

		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		String networkType = "None";
		// No active network, or one not yet CONNECTED, both yield the string None.
		if (activeNetworkInfo == null
				|| activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
			return networkType;
		}

		if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}

		networkType = activeNetworkInfo.getTypeName();
		// Null type names come back as null; WIFI names pass unchanged.
		if (networkType == null || networkType.equalsIgnoreCase("WIFI")) {
			return networkType;
		}

		// for mobile networks the APN name is reported when available
		String extraInfo = activeNetworkInfo.getExtraInfo();
		if (extraInfo != null && !extraInfo.equals("")) {
			return extraInfo;
		}

		// Example: a connected mobile network with empty extra info falls through to its type
		// name, such as MOBILE.
		return networkType;
	}

	@Override
	public InetAddress getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en != null && en.hasMoreElements()) {
				Enumeration<InetAddress> enumIpAddr = en.nextElement()
						.getInetAddresses();
				while (enumIpAddr != null && enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback address in interface order, IPv4 or IPv6;
					// null when none exists or enumeration throws.
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress;
					}
				}
			}
		} catch (SocketException e) {
			TLog.printStackTrace(e);
		}
		return null;
	}

	@Override
	public String getCarrierName() {
		String operatorName = "Unknown";
		String operatorId = telephonyManager.getSubscriberId();
		// A null ID or an unmatched prefix keeps Unknown; two prefixes share one label.
		if (operatorId != null) {
			if (operatorId.startsWith("46000")
					|| operatorId.startsWith("46002")) {
				operatorName = "中国移动";
			} else if (operatorId.startsWith("46001")) {
				operatorName = "中国联通";
			} else if (operatorId.startsWith("46003")) {
				operatorName = "中国电信";
			}
		}
		return operatorName;
	}
}
