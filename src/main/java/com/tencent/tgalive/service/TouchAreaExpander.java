/*
 * Runnable that widens a view's tap area by giving its parent a TouchDelegate for the view's hit
 * rect, pushed out by the four margins.
 */
package com.tencent.tgalive.service;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大view的可点击面积
 */
final class TouchAreaExpander implements Runnable {

    //各个方向的偏移量
    final int top;
    final int bottom;
    final int left;
    final int right;
    final View view;

    TouchAreaExpander(View view, int top, int bottom, int left, int right) {
        this.view = view;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
        view.setEnabled(true);
        // The hit rect reflects the last layout, so the bounds are useful only once the view has
        // been laid out.
        view.getHitRect(bounds);

        // E.g. a hit rect from 100,200 to 150,250 with top and bottom 10 and left and right 20
        // becomes 80,190 to 170,260.
        bounds.top -= top;
        bounds.bottom += bottom;
        bounds.left -= left;
        bounds.right += right;

        TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

        // A parent holds one TouchDelegate, so this replaces any earlier one; a parent that is not
        // a View gets none.
        if (View.class.isInstance(view.getParent()))
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }
}
