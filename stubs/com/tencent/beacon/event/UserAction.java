/*
 * Stand-in for an outside analytics service, which can't be had here: nothing is reported.
 */
package com.tencent.beacon.event;

import android.content.Context;

public class UserAction {
    public static void initUserAction(Context context) {
    }

    public static void setUserID(String userId) {
    }
}
