/*
 * Implements NetworkSensor by forwarding each of its three queries to a held sensor, returning
 * that sensor's results unchanged.
 */
package com.tencent.qt.framework.network;

import java.net.InetAddress;

/**
 * 网络接口类.
 * 
 */
public final class Network implements NetworkSensor {

	/**
	 * Starts null, and every getter dereferences it, so it must be set before any query.
	 */
	private NetworkSensor sensor = null;

	private static Network instance = null;

	private Network() {
	}

	@Override
	public String getNetworkType() {
		return sensor.getNetworkType();
	}

	@Override
	public InetAddress getLocalIpAddress() {
		return sensor.getLocalIpAddress();
	}

	@Override
	public String getCarrierName() {
		return sensor.getCarrierName();
	}

}
