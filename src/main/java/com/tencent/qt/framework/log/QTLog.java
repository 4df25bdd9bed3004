/*
 * A static front end to one Logger whose file is qt_logcat.log at the root of external storage.
 * setEnabled(true) or setOutputFlags creates that logger the first time one of them runs, and
 * nothing sets it back to null. Once enabled is true the logger therefore exists, which the
 * logging methods rely on, since they only test enabled. setEnabled(false) mutes logging but keeps
 * the logger. setOutputFlags creates the logger without enabling logging. Messages are formatted
 * only when arguments are passed.
 */
package com.tencent.qt.framework.log;

import android.os.Environment;

import java.io.File;

public final class QTLog {
    private static Logger logger = null;

    private static boolean enabled = false;

    /**
     * Null until setEnabled(true) or setOutputFlags has run.
     */
    public static Logger getLogger() {
        return logger;
    }

    /**
     * Locks on the class, so concurrent calls with setOutputFlags cannot create two loggers.
     */
    synchronized static public void setEnabled(boolean enabled) {
        QTLog.enabled = enabled;
        if (QTLog.enabled && logger == null) {
            logger = Logger.getLogger(Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "qt_logcat.log");
        }
    }

    synchronized static public void setOutputFlags(int outputFlags) {
        if (logger == null) {
            logger = Logger.getLogger(Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "qt_logcat.log");
        }
        logger.setOutputFlags(outputFlags);
    }

    /**
     * Without arguments the text passes through untouched, so "50%" is logged as is rather than
     * being read as a format specifier. format("%d%%", 50) also yields "50%".
     */
    private static String format(String format, Object... args) {
        String msg = format;
        if (args != null && args.length != 0) {
            msg = String.format(format, args);
        }
        return msg;
    }

    public static void info(String tag, String msg, Object... args) {
        if (enabled) {
            logger.info(tag, format(msg, args));
        }
    }

    public static void error(String tag, String msg, Object... args) {
        if (enabled) {
            logger.error(tag, format(msg, args));
        }
    }

    public static void verbose(String tag, String msg, Object... args) {
        if (QTLog.enabled) {
            logger.verbose(tag, format(msg, args));
        }
    }

    public static void warning(String tag, String msg, Object... args) {
        if (enabled) {
            logger.warning(tag, format(msg, args));
        }
    }

    /**
     * Always logs under the tag QTException at error priority, so the default INFO level lets it
     * through.
     */
    public static void logException(Exception exception) {
        if (QTLog.enabled) {
            logger.logThrowable("QTException", exception);
        }
    }
}
