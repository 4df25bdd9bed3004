/*
 * Formats a millisecond duration as HH:mm:ss by treating it as a GMT clock time; for example,
 * 3,723,000 ms gives 01:02:03. Durations of 24 hours or more wrap around to 00.
 */
package com.tencent.tgalive.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

	public static String formatTime(long times) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date(times);
		format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		return format.format(date);
	}
}
