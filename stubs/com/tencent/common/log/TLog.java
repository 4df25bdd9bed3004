/*
 * Stand-in for the TLog logging library, which can't be had here: the static forms the app calls,
 * written to logcat and, after init, to a file in the folder that init names.
 */
package com.tencent.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every level method goes through write, which drops messages while enableLog(false) holds,
 * appends any stack trace, prints to logcat, then, if init(true, dir) set logFile, appends a
 * timestamped line under the class lock (Log.INFO minus Log.VERBOSE gives index 2, letter I).
 */
public class TLog {
    private static volatile boolean enabled = true;
    private static File logFile;

    public static synchronized void init(boolean writeFile, String dir) {
        if (!writeFile) {
            return;
        }
        File folder = new File(dir);
        folder.mkdirs();
        logFile = new File(folder, "tlog.txt");
    }

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void a(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void b(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void printStackTrace(Throwable t) {
        write(Log.ERROR, "TLog", t.toString(), t);
    }

    private static void write(int level, String tag, String msg, Throwable t) {
        if (!enabled) {
            return;
        }
        String text = String.valueOf(msg);
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            text += "\n" + trace;
        }
        Log.println(level, tag, text);
        synchronized (TLog.class) {
            if (logFile == null) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (FileWriter out = new FileWriter(logFile, true)) {
                out.write(time + " " + "VDIWE".charAt(level - Log.VERBOSE) + "/" + tag + ": " + text + "\n");
            } catch (IOException e) {
                Log.w("TLog", "log file not written: " + e.getMessage());
            }
        }
    }
}
