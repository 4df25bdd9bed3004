/*
 * Supplies MaskedImage with a black oval mask filling the view's bounds, so DST_IN keeps the image
 * only inside the oval: a circle for a square view and an ellipse otherwise. The constructors only
 * pass through to MaskedImage.
 */
package com.tencent.tgalive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形遮罩
 */
public class CircularImage extends MaskedImage {
    @Override
    public Bitmap createMask() {

        // ARGB_8888 gives the mask an alpha channel, so the pixels outside the oval stay fully
        // transparent and get cut away.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float width = getWidth();
        float height = getHeight();

        canvas.drawOval(new RectF(0, 0, width, height), paint);

        return bitmap;
    }

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
