/*
 * Receives speed-test results as a status code plus an integer value.
 */
package com.tencent.tgalive.tgalive;

/**
 * 网速测试的回掉
 */
public interface SpeedTestCallback {
	public void onSpeedTest(int status, int message);
}
