/*
 * Builds a row or column of CommonView check items, one per bean in list order, and reports their
 * taps to a single OnClick. Each item gets a CommonItemClickListener that holds its index and
 * reads clickListener and beans from this container to forward the change and swap the title.
 * setCheck changes an item from code without calling the listener.
 */
package com.tencent.tgalive.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.tgalive.bean.CommonViewBean;
import com.tencent.tgalive.tgalive.R;

import java.util.ArrayList;

/**
 * 通用控件容器
 */
public class CommonCV extends FrameLayout {

    private Context context;
    ArrayList<CommonViewBean> beans;
    private ArrayList<CommonView> views;
    private int orientation, spacing;

    public CommonCV(Context context, ArrayList<CommonViewBean> beans, int orientation, int spacing) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.orientation = orientation;
        this.spacing = spacing;
        buildViews();
    }

    private void buildViews() {
        LayoutInflater.from(context).inflate(R.layout.cv_common_layout, this);
        LinearLayout container = (LinearLayout) findViewById(R.id.mLlyContent);
        // Orientation 0 stacks the items vertically, and any other value lays them out
        // horizontally.
        if (orientation == 0) {
            container.setOrientation(LinearLayout.VERTICAL);
        } else {
            container.setOrientation(LinearLayout.HORIZONTAL);
        }
        views = new ArrayList<CommonView>();
        for (int i = 0; i < beans.size(); i++) {
            CommonView commonView = new CommonView(context);
            commonView.setBg(beans.get(i).getBgRes(), beans.get(i).getTitle());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Spacing goes before every item except the first: with three items and spacing 10 in
            // a vertical list, the top margins are 0, 10, 10.
            if (i != 0) {
                if (orientation == 0) {
                    lp.setMargins(0, spacing, 0, 0);
                } else {
                    lp.setMargins(spacing, 0, 0, 0);
                }
            } else {
                lp.setMargins(0, 0, 0, 0);
            }
            commonView.setLayoutParams(lp);
            commonView.setClick(new CommonItemClickListener(this, i, commonView));
            container.addView(commonView);
            views.add(commonView);
        }
    }

    public void setBg(final int which, String text) {
    }

    /**
     * Sets the box and the matching title directly without notifying clickListener; index must be
     * a valid position in beans.
     */
    public void setCheck(int index, boolean ischeck) {
        views.get(index).setCheck(ischeck);
        if (ischeck) {
            views.get(index).setTitle(beans.get(index).getCheckedTitle());
        } else {
            views.get(index).setTitle(beans.get(index).getTitle());
        }
    }

    /**
     * Must be set before the first tap, because CommonItemClickListener calls it without a null
     * check.
     */
    OnClick clickListener;

    public void setClick(OnClick listener) {
        clickListener = listener;
    }

    public interface OnClick {
        void onCheckChanged(int index, boolean isChecked);
    }
}
