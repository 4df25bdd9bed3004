/*
 * Receives a status code plus an integer message value.
 */
package com.tencent.tgalive.tgalive;

/**
 * 用于实时跟直播结合的回掉（拍摄数据）
 */
public interface RecordCallback {
	public void onStatus(int status, int message);
}
