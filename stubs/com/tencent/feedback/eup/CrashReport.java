/*
 * Stand-in for an outside crash reporting service, which can't be had here: nothing is reported.
 */
package com.tencent.feedback.eup;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context) {
    }
}
