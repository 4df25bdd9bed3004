/*
 * Small floating button window. Its constructor inflates the layout, publishes the layout's size
 * in static fields and hands touches to a SmallViewTouchListener. The package-private position
 * fields feed updatePosition, which moves the window, while openBigWindow swaps it for the big
 * window. setParams must be called before any move.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.tgalive.tgalive.R;

import java.lang.reflect.Field;

/**
 * 悬浮窗小按钮的view
 */
public class FloatWindowSmallView extends LinearLayout {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int smallWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int smallHeight;

    /**
     * 小悬浮窗展示出来的按钮
     */
    private Button iconButton;

    /**
     * 记录系统状态栏的高度
     */
    private static int cachedStatusBarHeight;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    float mXInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    float mYInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    float mXDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    float mYDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    float mXInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    float mYInView;

    public FloatWindowSmallView(final Context context) {
        super(context);
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        View view = findViewById(R.id.small_window_layout);
        // The sizes come from the params declared in the layout, not from measurement, and every
        // instance shares them.
        smallWidth = view.getLayoutParams().width;
        smallHeight = view.getLayoutParams().height;
        iconButton = (Button) findViewById(R.id.mBtnIcon);
        iconButton.setOnTouchListener(new SmallViewTouchListener(this));
    }

    /**
     * 将小悬浮球的参数传入，用于更新小悬浮球的位置。
     *
     * @param params 小悬浮球的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮球在屏幕中的位置。
     */
    final void updatePosition() {
        // The window's top-left is the finger's screen point minus the press point inside the
        // view; e.g. a finger at 500 that pressed 40 px from the left edge gives x = 460.
        mParams.x = (int) (mXInScreen - mXInView);
        mParams.y = (int) (mYInScreen - mYInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 打开大悬浮窗，同时关闭小悬浮窗。
     */

    final void openBigWindow() {
        // The big window is created before the small one is removed.
        FloatWindowManager.createBigWindow(getContext());
        FloatWindowManager.removeSmallWindow(getContext());
    }


    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    final int getStatusBarHeight() {
        // Zero means the height has not been read yet. A failed lookup leaves it 0, so the next
        // call tries again and callers get 0 in the meantime.
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

}
