/*
 * Base for plain activities. It makes the status bar translucent from API 19 and manages a single
 * loading dialog in mDialog. showRequestDialog dismisses any existing dialog before showing a new
 * one that ignores outside touches and swallows the first back press. closeRequestDialog dismisses
 * it and clears the field.
 */
package com.tencent.tgalive.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.tgalive.utils.DialogFactory;

public class BaseActivity extends Activity {

    //dialog
    public Dialog mDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showRequestDialog(String loadingText) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = DialogFactory.createLoadingDialog(this, loadingText);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the initial back event, with repeat count 0, is consumed; repeated back
                // events fall through to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }

                return false;
            }
        });


    }


    public void closeRequestDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
