/*
 * Passes two fixed strings to BaseConfig; the loaded flag and section map start false and null.
 */
package com.tencent.qt.alg.config;

import com.tencent.qt.framework.config.BaseConfig;

import java.util.Map;

public class FileConfig extends BaseConfig {
	private boolean loaded = false;
	private Map<String, SettingSection> sections = null;

	public FileConfig() {
		super("qt for android", "qt.example");
	}
}
