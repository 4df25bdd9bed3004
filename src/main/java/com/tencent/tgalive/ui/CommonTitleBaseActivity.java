/*
 * Template base for pages with a shared title bar. onCreate sets the common title layout and
 * inflates the subclass layout from getLayoutId into its content area at full size. It then binds
 * the title views, hides the right icon, centre text and avatar, and gives leftIcon a default back
 * listener. Only after that does it call initTitle and then initView, so subclasses can rely on
 * the title fields. The loading dialog works as in BaseActivity, except that failures while
 * showing it are logged and swallowed.
 */
package com.tencent.tgalive.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.DialogFactory;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public abstract class CommonTitleBaseActivity extends Activity {

    //dialog
    public Dialog mDialog = null;

    //loacation & view
    private int layoutId;
    private LayoutInflater inflater;
    private View contentView;
    private LinearLayout contentLayout;//内容部分

    //titles
    protected RelativeLayout titleLayout;
    protected ImageView leftIcon;
    protected ImageView rightIcon;
    protected TextView leftText;
    protected TextView rightText;
    protected TextView centerText;
    protected AsyncRoundedImageView avatarView;

    private View dividerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Must be set before any findViewById call below, since every id is looked up in this
        // layout.
        setContentView(R.layout.layout_common_title);

        //1:分隔视图，低版本隐藏
        dividerView = findViewById(R.id.mViewDivider);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dividerView.setVisibility(View.GONE);
        }

        //2:正文内容
        layoutId = getLayoutId();
        inflater = getLayoutInflater();
        // Inflating with a null parent drops the root's layout attributes, so match-parent params
        // are applied explicitly below.
        contentView = inflater.inflate(layoutId, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        contentView.setLayoutParams(params);
        contentLayout = (LinearLayout) findViewById(R.id.ly_content);
        contentLayout.addView(contentView);

        //3:初始化标题控件
        initTitleViews();
        initTitle();
        initView();
    }

    private void initTitleViews() {
        //titles
        titleLayout = (RelativeLayout) findViewById(R.id.mLyTitle);
        leftIcon = (ImageView) findViewById(R.id.mIvLeft);
        rightIcon = (ImageView) findViewById(R.id.mIvRight);
        centerText = (TextView) findViewById(R.id.mTvCenter);
        leftText = (TextView) findViewById(R.id.mTvLeft);
        rightText = (TextView) findViewById(R.id.mTvRight);
        avatarView = (AsyncRoundedImageView) findViewById(R.id.mCivLeft);

        //0:common控件隐藏
        rightIcon.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);

        leftIcon.setOnClickListener(new TitleBackClickListener(this));
    }

    public void showRequestDialog(String loadingText) {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }

            mDialog = DialogFactory.createLoadingDialog(this, loadingText);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }

                    return false;
                }
            });
        }catch (Exception e){
            TLog.d("CommonTitleBaseActivity", "showRequestDialog error");
        }
    }


    public void closeRequestDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Called once from onCreate, before any view setup, to choose the content layout.
     */
    protected abstract int getLayoutId();

    protected abstract void initTitle();

    protected abstract void initView();
}
