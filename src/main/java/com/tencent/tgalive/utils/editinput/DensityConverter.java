/*
 * Converts dip to pixels as densityDpi × dip / 160, rounded; at 480 dpi, 10 dip gives 30.
 */
package com.tencent.tgalive.utils.editinput;

import android.content.Context;

class DensityConverter implements BackwardSupportUtil.BitmapFactory.Decode {

    public int dipToPixel(Context context, float dip) {
        return Math.round(context.getResources().getDisplayMetrics().densityDpi * dip / 160F);
    }

}
