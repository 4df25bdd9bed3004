/*
 * Handles ActivityMain's UI messages. What 1 shows the login wait dialog unless the activity is
 * already destroyed. What 2 shows a user-info failure toast. Other codes are ignored.
 */
package com.tencent.tgalive.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MainHandler extends Handler {

    final ActivityMain main;

    MainHandler(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (!main.isDestroyed()) {
                    main.showRequestDialog("登录中请稍候...");
                }
                break;
            case 2:
                Toast.makeText(main, "获取用户信息失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
