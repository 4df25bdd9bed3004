package com.tencent.qt.base.net;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The engine's log: to logcat while enabled, and to a trace file once traceLogging names a folder.
 */
public class PLog {
    /**
     * What goes to the trace file; the app traces everything.
     */
    public enum TraceMode {
        all
    }

    /**
     * How the trace file is kept; flexible: one file a day.
     */
    public enum StoreMode {
        flexible
    }

    static volatile boolean enabled = true;
    private static File traceFolder;

    static synchronized boolean trace(String folder) {
        File dir = new File(folder);
        dir.mkdirs();
        traceFolder = dir.isDirectory() ? dir : null;
        return traceFolder != null;
    }

    public static void i(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.i(tag, msg);
        synchronized (PLog.class) {
            if (traceFolder == null) {
                return;
            }
            Date now = new Date();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            try (FileWriter writer = new FileWriter(new File(traceFolder, "network_" + day + ".log"), true)) {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + " " + msg + "\n");
            } catch (IOException e) {
                traceFolder = null;
            }
        }
    }
}
