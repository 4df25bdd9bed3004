/*
 * Draws a game icon from three stacked children: an image view loaded from a URL, a mask image on
 * top of it, and a text view used as a letter fallback. The setBg variants and setLetterBg choose
 * which of these are shown. Taps on the mask go through GameViewClickListener to OnClick.onTap.
 */
package com.tencent.tgalive.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.ui.DLApp;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

/**
 * 游戏图标控件
 */
public class GameView extends FrameLayout {
    private AsyncRoundedImageView iconView;
    private TextView letterView;
    private AsyncRoundedImageView maskView;

    private Context context;

    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public GameView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.gameview_layout, this);
        letterView = (TextView)findViewById(R.id.mTvGameIcon);
        iconView = (AsyncRoundedImageView)findViewById(R.id.mIvGameIcon);
        maskView = (AsyncRoundedImageView)findViewById(R.id.mIvMask);
        maskView.setOnClickListener(new GameViewClickListener(this));
    }

    /**
     * Shows the loaded icon under the mask resource given by which and hides the letter. A null or
     * empty URL skips loading, so the icon view keeps whatever image it already held.
     */
    public void setBg(int which, String text) {
        iconView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            Log.d("GameView", "loading-->" + text);
            ImageLoader.getInstance().displayImage(text, iconView, DLApp.option);
        }
        maskView.setImageResource(which);
        letterView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the mask resource stays visible.
     */
    public void setBg(int which) {
        iconView.setVisibility(View.INVISIBLE);
        letterView.setVisibility(View.INVISIBLE);
        maskView.setImageResource(which);
    }

    /**
     * Starts loading the URL into the icon view but keeps that view invisible, hides the letter,
     * and leaves the mask as it was.
     */
    public void setBg(String text) {
        iconView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(text)) {
            ImageLoader.getInstance().displayImage(text, iconView, DLApp.option);
        }
        letterView.setVisibility(View.INVISIBLE);
    }

    /**
     * Letter fallback: the mask switches to the letter background and the text is shown over it,
     * with the icon hidden.
     */
    public void setLetterBg(String text) {
        maskView.setImageResource(R.mipmap.letter_bg);
        iconView.setVisibility(View.INVISIBLE);
        letterView.setVisibility(View.VISIBLE);
        letterView.setText(text);
    }

    /**
     * Must be set before the mask is tapped, because GameViewClickListener calls it without
     * checking for null.
     */
    OnClick clickListener;

    public void setClick(OnClick listener) {
        clickListener = listener;
    }

    public interface OnClick {
        void onTap();
    }
}
