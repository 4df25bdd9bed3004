/*
 * Shows one checkable row: a CheckBox with a background image and a title. Taps on the whole row
 * go to CommonViewClickListener, which flips the box, calls OnClick and blocks further taps.
 * DebounceResetTask then reopens taps on the timer that is created here when the view is attached.
 */
package com.tencent.tgalive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tgalive.tgalive.R;

import java.util.Timer;

/**
 * 通用勾选控件
 */
public class CommonView extends FrameLayout {
    private TextView titleView;
    private RelativeLayout container;
    CheckBox checkBox;

    Context context;

    public CommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommonView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.commonview_layout, this);
        checkBox = (CheckBox)findViewById(R.id.mRbIcon);
        titleView = (TextView)findViewById(R.id.mTvTitle);
        container = (RelativeLayout)findViewById(R.id.mRlyAll);
        // The outer layout receives the taps, not the CheckBox, so a tap anywhere on the row
        // toggles it.
        container.setOnClickListener(new CommonViewClickListener(this));
    }

    public void setBg(int resId, String text) {
        checkBox.setBackgroundResource(resId);
        titleView.setText(text);
    }
    public void setTitle(String title){
        titleView.setText(title);
    }

    OnClick clickListener;

    public void setClick(OnClick listener) {
        clickListener = listener;
    }

    /**
     * Shared with CommonViewClickListener and DebounceResetTask. clickable is set back to true on
     * the Timer thread after debounceDelay milliseconds. The Timer runs while the row is attached
     * to a window.
     */
    Timer timer;
    /**
     * Milliseconds that taps stay blocked after a toggle.
     */
    int debounceDelay = 500;
    boolean clickable = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new Timer, because the one cancelled on the last detach cannot
        // schedule tasks again.
        timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Changes the box from code without going through the row's click path, so OnClick is not
     * fired and no debounce starts.
     */
    public void setCheck(boolean ischeck) {
        if (null != checkBox) {
            checkBox.setChecked(ischeck);
        }

    }

    public interface OnClick {
        void onToggle(boolean on);
    }
}
