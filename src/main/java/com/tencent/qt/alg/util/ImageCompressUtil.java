/*
 * Scales a bitmap to an exact width and height through Bitmap.createScaledBitmap with filtering
 * on.
 */
package com.tencent.qt.alg.util;

import android.graphics.Bitmap;

public class ImageCompressUtil {

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
