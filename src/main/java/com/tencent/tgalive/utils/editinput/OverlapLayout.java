/*
 * Stacks every child that is not GONE into the same padded rectangle, so children overlap, with
 * later children drawn over earlier ones. Measuring sizes the container to its largest child plus
 * padding, while layout ignores the children's measured sizes and stretches each across the whole
 * padded area.
 */
package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class OverlapLayout extends ViewGroup {

    public OverlapLayout(Context context) {
        super(context);
    }

    public OverlapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children are measured with the parent's own specs, padding not subtracted; children of
     * 100×50 and 80×120 with 10-pixel padding on each side give 120×140 before resolveSize applies
     * the specs.
     */
    @Override
    protected void onMeasure(int vwidthMeasureSpec, int vheightMeasureSpec) {
        final int count = getChildCount();
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(vwidthMeasureSpec, vheightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            maxWidth = (maxWidth < childWidth) ? childWidth : maxWidth;
            maxHeight = (maxHeight < childHeight) ? childHeight : maxHeight;
        }
        // Padding is added after taking the maximum so it counts once, and the suggested minimum
        // wins when it is larger.
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        width = Math.max(width, getSuggestedMinimumWidth());
        int height = maxHeight + getPaddingTop() + getPaddingBottom();
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, vwidthMeasureSpec), resolveSize(height, vheightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childLeft = getPaddingLeft();
        final int childRight = right - left - getPaddingRight();
        final int childTop = getPaddingTop();
        final int childBottom = bottom - top - getPaddingBottom();
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }
            // Every visible child gets the identical rectangle, for example 10,10 to 110,190 in a
            // 120×200 container with 10-pixel padding.
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    /**
     * Children added without layout params fill the container in both directions.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
