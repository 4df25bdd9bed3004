/*
 * Lazily built singleton holding the smiley strings read from the smiley_values_ch string array,
 * plus a lookup that finds a smiley drawable by resource name.
 */
package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.tgalive.tgalive.R;

import java.util.ArrayList;

public final class QQSmileyManager {

    public static int pageSize;

    private static QQSmileyManager instance = null;

    static {
        pageSize = 6;
    }

    private ArrayList<String> smileyValues;

    private QQSmileyManager() {
        smileyValues = new ArrayList<String>();
    }

    private QQSmileyManager(Context context) {
        smileyValues = new ArrayList<String>();
        String[] sValues = context.getResources().getStringArray(R.array.smiley_values_ch);
        int len = sValues.length;
        for (int n = 0; n < len; n++) {
            smileyValues.add(sValues[n]);
        }
    }

    /**
     * Only the first call's Context is used to load the list; later Contexts are ignored, and
     * callers of getSmileyValues receive the shared list itself.
     */
    private static QQSmileyManager getInstance(Context context) {
        if (instance == null) {
            instance = new QQSmileyManager(context);
        }
        return instance;
    }

    public static ArrayList<String> getSmileyValues(Context context) {
        return getInstance(context).smileyValues;
    }

    public static Drawable getSmileyDrawable(Context context, int resId) {
        // The number becomes part of a resource name, so 12 looks up drawable smiley_12 in the app
        // package; a missing name yields id 0, and the drawable found must be a BitmapDrawable.
        int id = context.getResources().getIdentifier(
                "smiley_" + resId, "drawable", context.getPackageName());
        return (BitmapDrawable) context.getResources().getDrawable(id);
    }
}
