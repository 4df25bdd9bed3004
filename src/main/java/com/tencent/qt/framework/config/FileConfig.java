/*
 * A BaseConfig subclass with a fixed name and host string, a loaded flag starting false and a
 * section map starting null.
 */
package com.tencent.qt.framework.config;

import java.util.Map;

public class FileConfig extends BaseConfig {
    private boolean loaded = false;
    private Map<String, SettingSection> sections = null;

    public FileConfig() {
        super("qt for android", "config.example");
    }
}
