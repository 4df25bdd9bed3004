/*
 * Renders a drawable resource into a new ARGB_8888 bitmap of its intrinsic size.
 */
package com.tencent.tgalive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class Bitmap2Drawable {

	// Drawn through the Drawable, so XML (adaptive) icons work too.
	public static Bitmap getBitmap(Context context, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// A drawable with no intrinsic size reports -1, and createBitmap then throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bounds cover the whole bitmap, so the drawable is drawn to fill it.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
