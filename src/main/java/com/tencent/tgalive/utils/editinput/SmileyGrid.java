package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.tencent.tgalive.tgalive.R;

/**
 * One page of smileys; the last cell of a page is the delete key.
 */
public class SmileyGrid extends GridView {

    public interface OnSmileySelectedListener {
        void onSmileySelected(int type, int index, String s);
    }

    int smileyType;
    int pageItemCount;
    int currentPage;
    int smileyCount;
    BaseAdapter adapter;
    OnSmileySelectedListener onSmileySelectedListener;

    public SmileyGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new SmileyItemClickListener(this));
    }

    /**
     * The smiley_<n> drawables, in the order of array/smiley_values_ch.
     */
    public static int[] getImageIds() {
        return new int[]{R.drawable.smiley_0, R.drawable.smiley_1, R.drawable.smiley_2, R.drawable.smiley_3};
    }
}
