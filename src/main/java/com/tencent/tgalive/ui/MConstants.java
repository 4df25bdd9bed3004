/*
 * Holder of user and session fields on one lazily created instance, plus static storage paths
 * under external storage.
 */
package com.tencent.tgalive.ui;

import android.os.Environment;

import java.io.File;

import okio.ByteString;

public class MConstants {

    public String nick;
    public int gender;
    public String faceUrl;

    public ByteString cookie;
    public ByteString roomId;
    public ByteString token;
    public ByteString uin;

    public int age;

    /**
     * The nested class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes the single instance safe across threads.
     */
    private static class SingletonHolder {
        static final MConstants INSTANCE = new MConstants();
    }

    public static MConstants getInstance() {
        return MConstants.SingletonHolder.INSTANCE;
    }

    /**
     * Both paths are fixed when the class loads and end with a separator; videoDir is baseDir plus
     * "video". DLApp.createVideoDir creates it.
     */
    public static String videoDir = Environment.getExternalStorageDirectory().toString() + File.separator + "tencent" + File.separator + "ezhangzhushou" + File.separator + "video" + File.separator;
    public static String baseDir = Environment.getExternalStorageDirectory().toString() + File.separator + "tencent" + File.separator + "ezhangzhushou" + File.separator;
}
