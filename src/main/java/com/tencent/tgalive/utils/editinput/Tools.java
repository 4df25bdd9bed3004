/*
 * Asks the input method service to show the keyboard for a view.
 */
package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class Tools {

    /**
     * SHOW_IMPLICIT is a request the system may ignore.
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
