/*
 * Keeps one Logger per file path in a static map, filled by getLogger after it validates the path
 * and level. Later calls with the same path return the existing instance and ignore their level
 * argument. Each logging method compares its priority with the level, then writes to logcat when
 * bit 0x1 of outputFlags is set and appends to the file when bit 0x2 is set. logThrowable turns a
 * stack trace into text and sends it through error. File appends share a per-instance lock and
 * stop for good after five failed writes.
 */
package com.tencent.qt.framework.log;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装LogCat和File的输出
 */
public class Logger {
    /**
     * Created lazily inside getLogger, whose static synchronized modifier locks on the class while
     * the map is read and filled.
     */
    private static Map<String, Logger> instances = null;

    // bit 0x1: logcat, bit 0x2: file
    protected int outputFlags = 1;
    /**
     * Messages whose Android priority is below this value are dropped. Log.VERBOSE is 2, Log.INFO
     * is 4 and Log.ERROR is 6.
     */
    private int level = Log.INFO;
    /**
     * Serializes the create, open, write and close steps of one instance's file appends. Loggers
     * for different files do not block each other.
     */
    private final Object lock = new Object();

    private String fileName = null;
    /**
     * Raised only inside the lock on a failed write. Once it reaches 5, writeToFile returns 0
     * without touching the disk, and nothing resets it.
     */
    int failureCount = 0;

    private Logger(String fileName, int level) {
        super();
        this.fileName = fileName;
        this.level = level;
    }

    /**
     * Uses Log.INFO, which takes effect only if no logger exists yet for fileName.
     */
    public static Logger getLogger(String fileName) {
        return getLogger(fileName, android.util.Log.INFO);
    }

    synchronized public static Logger getLogger(String fileName, int level) {
        // Rejects a null or empty path and any level outside Log.VERBOSE (2) to Log.ASSERT (7).
        if (fileName == null || fileName.length() == 0 || level < Log.VERBOSE || level > Log.ASSERT) {
            throw new IllegalArgumentException(
                    "invalid parameter fileName or level");
        }
        Logger instance = null;
        // On the first call the map is new and empty, so the lookup is skipped and a logger is
        // created.
        if (instances == null) {
            instances = new HashMap<String, Logger>();
        } else {
            instance = instances.get(fileName);
        }

        if (instance == null) {
            instance = new Logger(fileName, level);

            instances.put(fileName, instance);
        }
        return instance;
    }

    /**
     * Values outside 1 to 3 are ignored and the current flags are kept, so output can't be
     * switched off here. A value of 3 enables logcat and file, and 2 enables the file alone.
     */
    public void setOutputFlags(int outputFlags) {
        if (outputFlags > 0 && outputFlags <= 0x3) {
            this.outputFlags = outputFlags;
        }
    }

    /**
     * Unlike getLogger, this does no range check. Any level above Log.ERROR (6) makes every
     * logging method here do nothing.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns 0 when filtered out. Otherwise it returns the logcat call's result, which
     * writeToFile's 0 or -1 overwrites when file output is also on. warning, info and error follow
     * the same pattern at their own priorities.
     */
    public int verbose(String tag, String msg) {
        int ret = 0;
        if (android.util.Log.VERBOSE >= this.level) {
            if ((this.outputFlags & 0x1) > 0) {
                ret = android.util.Log.v(tag, msg);
            }

            if ((this.outputFlags & 0x2) > 0) {
                ret = writeToFile(android.util.Log.VERBOSE, tag, msg);
            }
        }

        return ret;
    }

    public int warning(String tag, String msg) {
        int ret = 0;
        if (android.util.Log.WARN >= this.level) {
            if ((this.outputFlags & 0x1) > 0) {
                ret = android.util.Log.w(tag, msg);
            }

            if ((this.outputFlags & 0x2) > 0) {
                ret = writeToFile(android.util.Log.WARN, tag, msg);
            }
        }

        return ret;
    }

    public int info(String tag, String msg) {
        int ret = 0;
        if (android.util.Log.INFO >= this.level) {

            if ((this.outputFlags & 0x1) > 0) {
                ret = android.util.Log.i(tag, msg);
            }

            if ((this.outputFlags & 0x2) > 0) {
                ret = writeToFile(android.util.Log.INFO, tag, msg);
            }
        }

        return ret;
    }

    public int error(String tag, String msg) {
        int ret = 0;
        if (android.util.Log.ERROR >= this.level) {
            if ((this.outputFlags & 0x1) > 0) {
                ret = android.util.Log.e(tag, msg);
            }

            if ((this.outputFlags & 0x2) > 0) {
                ret = writeToFile(android.util.Log.ERROR, tag, msg);
            }
        }
        return ret;
    }

    /**
     * The level is checked before the trace is built, so a filtered call skips the string work.
     * error then checks it again, and a null throwable logs an empty message.
     */
    public int logThrowable(String tag, Throwable throwable) {
        int ret = 0;
        if (android.util.Log.ERROR >= this.level) {
            String msg = stackTraceOf(throwable);
            ret = error(tag, msg);
        }

        return ret;
    }

    /**
     * Returns an empty string for null. Otherwise it returns everything printStackTrace prints,
     * including causes.
     */
    public String stackTraceOf(Throwable throwable) {
        String msg = "";
        if (throwable != null) {
            StringWriter buf = new StringWriter();
            throwable.printStackTrace(new PrintWriter(buf));
            msg = buf.toString();
        }

        return msg;
    }

    private int writeToFile(int priority, String tag, String msg) {
        int ret = 0;
        // Priorities below the level are dropped here as well, returning 0.
        if (priority >= this.level) {
            if (failureCount < 5) {
                // Indexed directly by Android priority, from 2 (V) to 7 (A), so Log.WARN (5)
                // writes W. Slots 0 and 1 are empty.
                String[] loglevel = { "", "", "V", "D", "I", "W", "E", "A" };

                // A new formatter is made on each call because SimpleDateFormat is not thread-safe
                // and concurrent calls format outside the lock.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "[MM-dd HH:mm:ss.SSS]");
                String dataTime = sdf.format(new Date());

                // Each record is the bracketed timestamp, a tab, then for example
                // W/tag(pid):message, ending in a newline.
                StringBuilder buffer = new StringBuilder();
                buffer.append(dataTime);
                buffer.append("\t");
                buffer.append(loglevel[priority]);
                buffer.append("/");
                buffer.append(tag);
                buffer.append("(");
                buffer.append(android.os.Process.myPid());
                buffer.append("):");
                buffer.append(msg);
                buffer.append("\n");

                FileWriter writer = null;
                synchronized (lock) {
                    try {
                        File file = new File(this.fileName);
                        // If another process creates the file between the check and the call,
                        // createNewFile returns false and the append below still works.
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // Append mode keeps the earlier records. Opening the file per record lets
                        // an external deletion be recreated on the next write.
                        writer = new FileWriter(file, true);
                        writer.write(buffer.toString());
                        // Flushed here, so a write that fails is counted and returns -1.
                        writer.flush();
                        return ret;
                    } catch (FileNotFoundException exception) {
                        failureCount++;
                        return -1;
                    } catch (IOException exception) {
                        failureCount++;
                        return -1;
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (IOException exception) {
                            }
                        }
                    }
                }
            } else {
                return ret;
            }
        } else {
            return ret;
        }
    }
}
