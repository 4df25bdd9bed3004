package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One child per smiley page; the current page's child is the selected one.
 */
public class DotIndicator extends LinearLayout {

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedDot(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
