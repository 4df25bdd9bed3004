/*
 * Draws an ImageView's drawable cut to the shape of a mask built by a subclass. onDraw paints the
 * drawable, stretched to the view, into an offscreen layer. It then draws the mask with DST_IN, so
 * only the pixels under opaque mask pixels survive, and restores the layer onto the canvas.
 */
package com.tencent.tgalive.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 遮罩工具
 */
public abstract class MaskedImage extends ImageView {

    /**
     * DST_IN keeps the image already drawn where the mask is opaque and clears it where the mask
     * is transparent.
     */
    private static final Xfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap maskBitmap;
    private Paint paint;

    public abstract Bitmap createMask();

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn without a drawable. super.onDraw is never called, so the scale type and
        // image matrix play no part.
        if (drawable == null) {
            return;
        }
        // The offscreen layer confines DST_IN to this view; drawn straight onto the canvas, it
        // would also clear whatever lies behind the view.
        int count = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Any exception drops this frame's drawing and is only logged; the layer is restored
        // either way.
        try {
            if (paint == null) {
                paint = new Paint();
                paint.setFilterBitmap(false);
                paint.setXfermode(XFERMODE);
            }
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            // The mask is built once and reused, and is rebuilt only if its bitmap has been
            // recycled.
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = createMask();
            }
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
            canvas.restoreToCount(count);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
            System.out.println("localStringBuilder==" + builder);
            canvas.restoreToCount(count);
        }
    }
}
