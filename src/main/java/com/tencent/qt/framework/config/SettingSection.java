/*
 * Declares an empty class, used as the value type of FileConfig's section map.
 */
package com.tencent.qt.framework.config;

public class SettingSection {
}
