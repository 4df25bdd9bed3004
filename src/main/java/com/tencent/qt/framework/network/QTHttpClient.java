/*
 * Holds static, writable timeouts in milliseconds, 10000 for connecting and 15000 for reading,
 * shared by all users, and declares four empty listener interfaces.
 */
package com.tencent.qt.framework.network;

/**
 * 网络访问类.
 * 
 */
public final class QTHttpClient {
	
	//设置访问服务器的超时时间，单位毫秒。
	public static int connectTimeout = 10 * 1000;

	// 设置读取的超时时间，单位毫秒。
	public static int readTimeout = 15 * 1000;

	public interface OnConnectionListener {
	}

	public interface OnErrorListener {
	}

	public interface OnPostProgressListener {
	}

	public interface OnCompletionListener {
	}
}
