/*
 * Names the preference keys used for login and profile data and offers typed get and put helpers
 * over the private "tgalive" preferences file, the same file PreferencesUtils uses. Getters return
 * fixed defaults when a key is missing: "" for strings, 0 for ints and false for booleans. A
 * caller therefore cannot tell a stored default from an absent key.
 */
package com.tencent.tgalive.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	/**
	 * These fields hold key names, not values. They are public and not final, so assigning to one
	 * changes the key every later caller reads and writes.
	 */
	public static String sigKey="sigKey";
	public static String stKey="stKey";
	public static String uuid="uuid";
	public static String openid="openid";
	public static String authKey="auth_key";
	public static String accessToken="access_token";
	public static String uin="uin";
	public static String nick="nick";
	public static String faceUrl="face_url";
	public static String gender="gender";
	public static String age="age";
	/**
	 * The stored key is "isLoginSucc", so data already on disk is found through that string, not
	 * through the field's name.
	 */
	public static String loggedIn="isLoginSucc";
	public static String notice="notice";


	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("tgalive",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the calling thread waits for the disk write.
		editor.commit();
	}

	public static String getString(Context context, String key
		) {
		SharedPreferences sp = context.getSharedPreferences("tgalive",
				Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences("tgalive",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("tgalive",
				Context.MODE_PRIVATE);
		return sp.getInt(key, 0);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("tgalive",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Returns false both for a missing key and for a stored false.
	 */
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("tgalive",
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

}
