package com.tencent.tgalive.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.tgalive.ui.DLApp;

public class VersionUtil {

	/**
	 * The application's version name (DLApp.getVersion), "" if the package manager can't find it.
	 */
	public static String getVersionName(Context context) {
		String name = DLApp.getVersion();
		return name == null ? "" : name;
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
