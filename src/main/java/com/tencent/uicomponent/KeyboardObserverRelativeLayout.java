/*
 * Infers soft keyboard show and hide from changes in its own height and tells a
 * KeyboardActionListener. onSizeChanged sets keyboardVisible, which onInterceptTouchEvent reads.
 * When touch hiding is enabled, each down press runs the OnTouchDownListener if one is set, which
 * by default hides the keyboard, and the press is taken from the children while the keyboard
 * counts as shown. Touches that reach this layout are always consumed.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalive.R;

/**
 * 键盘监听RelativeLayout
 * @see KeyboardActionListener
 * @see OnTouchDownListener
 */
public class KeyboardObserverRelativeLayout extends RelativeLayout {

    private boolean keyboardVisible;

    private KeyboardActionListener actionListener;

    /**
     * 键盘状态变更监听器
     */
    public static interface KeyboardActionListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();

    }

    private boolean touchHideEnabled;

    private OnTouchDownListener touchDownListener;

    /**
     * Touch监听器
     */
    public static interface OnTouchDownListener {
        void onTouchDown(final View v);
    }

    public KeyboardObserverRelativeLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public KeyboardObserverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public KeyboardObserverRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * 读取参数
     * @param attrs 参数集合
     */
    public void readAttributes(final AttributeSet attrs) {
        // Reads enable_touch_hide_keyboard, which is false when the attribute is absent or attrs
        // is null.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.KeyboardObserverRelativeLayout);
        final boolean touchHideEnabled = array.getBoolean(R.styleable.KeyboardObserverRelativeLayout_enable_touch_hide_keyboard, false);
        array.recycle();
        setTouchHideEnabled(touchHideEnabled);
    }

    /**
     * Installs a hide-keyboard listener whatever the flag says; the flag only decides whether it
     * runs. It replaces any listener set before, so a custom OnTouchDownListener must be set after
     * this call, including the one made during construction.
     */
    public void setTouchHideEnabled(final boolean enabled) {
        touchHideEnabled = enabled;
        setOnTouchDownListener(new OnTouchDownListener() {
            @Override
            public void onTouchDown(View v) {
                // 按下时收起软键盘
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }

    public void setKeyboardActionListener(final KeyboardActionListener listener) {
        actionListener = listener;
    }

    public void setOnTouchDownListener(final OnTouchDownListener listener) {
        touchDownListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A value of -1 means there is no change to measure: either the first layout (oldh is 0)
        // or a change in width only.
        int keyboardHeight = -1;
        if ((oldh != 0) && (h != oldh)) {
            keyboardHeight = Math.abs(h - oldh);
        }
        TLog.log("KeyboardObserverRelativeLayout", "keyboardHeight " + keyboardHeight);
        // Only changes above 180 pixels count. Shrinking from 1800 to 1100 gives 700 and reports a
        // show with 700; growing back by as much reports a hide.
        if (keyboardHeight > 180) {
            if (h <= oldh) {
                TLog.log("KeyboardObserverRelativeLayout", "onKeyboardShow ");
                onKeyboardShown(keyboardHeight);
            } else {
                TLog.log("KeyboardObserverRelativeLayout", "onKeyboardHide");
                onKeyboardHidden();
            }
        }
    }

    /**
     * 通知关闭键盘
     */
    private void onKeyboardHidden() {
        // keyboardVisible is updated before the listener runs, so the listener already sees the
        // new state.
        keyboardVisible = false;
        if (actionListener != null) {
            actionListener.onKeyboardHide();
        }
    }

    /**
     * 通知显示键盘
     */
    private void onKeyboardShown(int keyboardHeight) {
        keyboardVisible = true;
        if (actionListener != null) {
            actionListener.onKeyboardShow(keyboardHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        boolean retval = false;
        if ((touchHideEnabled) && (ev.getAction() == MotionEvent.ACTION_DOWN)) {
            if (touchDownListener != null) {
                touchDownListener.onTouchDown(this);
            }
            // While the keyboard counts as shown, the down press is intercepted and the children
            // do not receive it; otherwise it passes on to them.
            retval = keyboardVisible;
        } else {
            retval = super.onInterceptTouchEvent(ev);
        }
        return retval;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return true;
    }
}
