/*
 * Tints a view's background with the pressed color matrix when the view gains focus, and applies
 * the normal matrix when it loses focus.
 */
package com.tencent.qt.framework.util;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;

/**
 * ImageButton Focus Changed 事件监听器
 *
 */
class ImageButtonFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The view needs a non-null background, and each focus change builds a new filter from
            // the shared matrix.
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(ImageButtonUtils.pressedColorMatrix));
            v.setBackgroundDrawable(v.getBackground());
        } else {
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(ImageButtonUtils.normalColorMatrix));
            v.setBackgroundDrawable(v.getBackground());
        }

    }
}
