/*
 * Reads and writes string and int values in a private shared-preferences file. Each call looks up
 * the file by name. Writes use commit, so they reach storage before the method returns.
 */
package com.tencent.tgalive.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences访键值对工具类
 * 
 */
public class PreferencesUtils {
	
	/**
	 * This is the same file name SPUtils uses, so both classes read and write one shared set of
	 * keys.
	 */
	private static String PREF_NAME = "tgalive";

	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	
	}

	/**
	 * defaultValue is returned only when the key is absent; a key stored with another type makes
	 * getString throw ClassCastException.
	 */
	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * defaultValue is returned only when the key is absent; a key stored with another type makes
	 * getInt throw ClassCastException.
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}


}
