/*
 * Reads the pixel size from the display metrics; nothing here sets the static fields.
 */
package com.tencent.tgalive.utils;

import android.content.Context;

public class ScreenSize {

	public static int screenWidth;
	public static int screenHeight;

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
