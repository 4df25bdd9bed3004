/*
 * Receives typed byte data with its length, and separate status codes.
 */
package com.tencent.tgalive.tgalivenoroot;

/**
 * 用于实时跟直播结合的回掉
 */
public interface ITGAScpCallback {
	public void OnData(int type, byte[] data, int len);
	public void OnStatus(int status);
}
