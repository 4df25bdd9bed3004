/*
 * A final class holding a static SharedPreferences and an editor, both initially null.
 */
package com.tencent.qt.framework.config;

import android.content.SharedPreferences;

public final class PrefsUtils {
	private static SharedPreferences preferences = null;
	private static SharedPreferences.Editor editor = null;
}
