package com.tencent.qt.framework.network;

/**
 * 网络接口类.
 * 
 */
public final class Network implements NetworkSensor {

	private NetworkSensor sensor = null;

	private static Network instance = null;

	/**
	 * Private constructor, so only this class can create the instance kept in instance.
	 */
	private Network() {
	}

}
