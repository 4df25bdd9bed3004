package com.tencent.qt.framework.util;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * ImageButton OnTouch 事件监听器
 *
 */
class ImageButtonTouchListener implements View.OnTouchListener {

    /**
     * Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs and
     * its click handling stays intact.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN tints the background; UP and CANCEL clear the tint; other actions keep the current
        // one. The view needs a non-null background.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(ImageButtonUtils.pressedColorMatrix));
            v.setBackgroundDrawable(v.getBackground());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(ImageButtonUtils.normalColorMatrix));
            v.setBackgroundDrawable(v.getBackground());
        }
        // 注意返回值是false
        return false;
    }
}
