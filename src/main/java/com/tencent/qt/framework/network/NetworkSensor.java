/*
 * Declares three queries about the network: its type, the local IP address and the carrier name.
 */
package com.tencent.qt.framework.network;

import java.net.InetAddress;

/**
 * 网络状态模块
 * 
 */
public interface NetworkSensor {

	String getNetworkType();

	InetAddress getLocalIpAddress();

	String getCarrierName();
}
