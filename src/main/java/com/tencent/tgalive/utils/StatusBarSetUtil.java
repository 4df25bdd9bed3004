/*
 * Colours an activity's status bar. On API 19 and above it first makes the status bar translucent
 * through a window flag. It then turns on SystemBarTintManager's status-bar tint with the given
 * colour.
 */
package com.tencent.tgalive.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarSetUtil {
	public static void setStatusBarColor(Activity activity,int color)
	{
		// 透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
		    setTranslucentFlag(activity, true);
		}
		// 创建状态栏的管理实例
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		// 激活状态栏设置
		tintManager.setStatusBarTintEnabled(true);
		// 设置状态栏颜色
		tintManager.setStatusBarTintColor(color);
	}
	
	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS by bit masking, then reapplies the attributes so the
	 * window picks up the change. It targets API 19 because the flag exists only from that level,
	 * and the only call site sits behind the version check.
	 */
	@TargetApi(19)
	private static void setTranslucentFlag(Activity activity,
			 boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
	 winParams.flags |= bits;
		} else {
	 winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
