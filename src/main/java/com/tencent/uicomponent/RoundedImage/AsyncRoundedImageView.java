package com.tencent.uicomponent.RoundedImage;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tgalive.widget.CircularImage;

/**
 * An ImageView that draws its image inside a round mask; the image loader fills it.
 */
public class AsyncRoundedImageView extends CircularImage {

    public AsyncRoundedImageView(Context context) {
        super(context);
    }

    public AsyncRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
