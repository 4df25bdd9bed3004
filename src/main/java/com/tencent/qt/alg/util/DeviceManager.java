/*
 * Converts dip to pixels by density, rounding positive values half up: density 1.5 and 3 dip give
 * 5.
 */
package com.tencent.qt.alg.util;

import android.content.Context;

public final class DeviceManager {
	public static int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) ((double) scale * dipValue + 0.5);
	}
}
