/*
 * Shrinks a bitmap whose pixel bytes exceed 15 MiB, retrying smaller scales until it fits.
 */
package com.tencent.qt.alg.util;

import android.graphics.Bitmap;

import com.tencent.common.log.TLog;

public class BitmapUtil {

	public static Bitmap compressBitmap(Bitmap bitmap) {

		try {
			long maxMemorySize = 15 * 1024 * 1024;
			if (bitmap.getRowBytes() * bitmap.getHeight() > maxMemorySize) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();

				// shrink in 10% steps until the bitmap fits the limit
				float scale = 1f;
				// Each pass targets the original size times scale: 4000x3000 at 4 bytes per pixel
				// tries 1.0 down to 0.5, about 2000x1500.
				while (true) {
					bitmap = ImageCompressUtil.scaleBitmap(bitmap, (int) (width * scale),
							(int) (height * scale));

					if (bitmap.getRowBytes() * bitmap.getHeight() <= maxMemorySize) {
						break;
					}
					scale = (float) (scale - 0.1);
				}
			}
		} catch (Throwable e) {
			TLog.printStackTrace(e);
		}

		return bitmap;

	}

}
