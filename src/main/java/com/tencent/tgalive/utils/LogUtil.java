/*
 * Process-wide logger created once when the class loads. Its constructor opens a single log file.
 * Each logInfo or logError call appends a timestamped line to that file and sends a shorter line
 * to Android's log. A shared lock serialises the calls, so lines from different threads don't
 * interleave and the SimpleDateFormat is used by one thread at a time.
 */
package com.tencent.tgalive.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

	private static LogUtil log = new LogUtil();

	private final String tag = "LogUtil";
	private final String logPath = "/sdcard/mmcodec/tgalive.txt";
	private final Object lock = new Object();

	private FileUtils.FileWriter writer = new FileUtils.FileWriter();
	private SimpleDateFormat dateFormat;

	private LogUtil() {
		// If open fails, every later file write returns false and only the Android log output
		// remains.
		writer.open(logPath);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	public static LogUtil getInstance() {
		return log;
	}
	
	/**
	 * Example: tag "Main", method "onCreate" and log "start" give "<time>Main.onCreate. start."
	 * plus CRLF in the file, and "onCreate. start." under tag Main in the Android log.
	 */
	public void logInfo(final String tag, final String methodName, String log) {
		synchronized (lock) {
			String sLog = String.format("<%s>%s.%s. %s.\r\n",
					dateFormat.format(new Date()), tag, methodName, log);
			String sNativeLog = String.format("%s. %s.\r\n", methodName,
					log);
			// getBytes uses the platform's default charset.
			byte[] raw = sLog.getBytes();
			writer.write(raw, raw.length);
			Log.i(tag, sNativeLog);
		}
	}

	public void logError(final String tag, final String methodName, String log) {
		synchronized (lock) {
			String sLog = String.format("<%s>%s.%s. %s.\r\n",
					dateFormat.format(new Date()), tag, methodName, log);
			String sNativeLog = String.format("%s. %s.\r\n", methodName,
					log);

			byte[] raw = sLog.getBytes();
			writer.write(raw, raw.length);
			Log.e(tag, sNativeLog);
		}
	}

	/**
	 * Writes a closing line, then closes the file, if the garbage collector ever finalises the
	 * instance.
	 */
	@Override
	protected void finalize() {
		logInfo(tag, "finalize()", "log end.");
		if (writer != null && writer.isOpen()) {
			writer.close();
		}
	}
}
