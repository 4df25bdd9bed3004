/*
 * An ImageSpan that centres its drawable vertically in the text line. getSize reports the
 * drawable's right edge as the span width and rewrites the line's font metrics around the
 * drawable's height. draw then shifts the canvas so the drawable sits midway between the line's
 * top and bottom.
 */
package com.tencent.tgalive.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;

			// Example: a 40-pixel drawable with 20-pixel text gives top 15 and bottom 25, so
			// ascent -25 to descent 15 spans exactly the drawable's 40 pixels.
			int top = drHeight / 2 - fontHeight / 4;
			int bottom = drHeight / 2 + fontHeight / 4;

			fm.ascent = -bottom;
			fm.top = -bottom;
			fm.bottom = top;
			fm.descent = top;
		}
		// The width is the bounds' right edge, which equals the drawable's width only when its
		// bounds start at x 0.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		int transY = 0;
		// Example: a line from 0 to 60 with a drawable whose bounds end at 40 gives (60 - 40) / 2
		// + 0 = 10, leaving 10 pixels above and below.
		transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	protected CenterImageSpan() {
		super((Bitmap) null);
	}

}
