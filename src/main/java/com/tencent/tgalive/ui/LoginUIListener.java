/*
 * Receives the QQ login result from LoginController and starts ActivityMain's next steps. A zero
 * code fills a new LoginUserInfo. If that succeeds, it saves the user fields, posts what 1 to
 * main.handler (MainHandler shows the login wait dialog for 1) and calls requestAuth. If
 * fillUserInfo fails, it posts what 2 (MainHandler shows a failure toast for 2) and does not call
 * requestAuth.
 */
package com.tencent.tgalive.ui;

import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netproxy.LoginController;
import com.tencent.tgalive.utils.SPUtils;

class LoginUIListener implements LoginController.UIListerner {

    final ActivityMain main;

    LoginUIListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onLoginResult(int code) {
        // A nonzero code is a failed login: a toast, no retry.
        if (code != 0) {
            Toast.makeText(main, "账号登录失败", Toast.LENGTH_SHORT).show();
        } else {
            LoginController.LoginUserInfo user = new LoginController.LoginUserInfo();
            // fillUserInfo fills the new object in place, and its boolean decides which branch
            // runs.
            boolean result = main.qqLoginController.fillUserInfo(user);
            if (!result) {
                main.handler.sendEmptyMessage(2);
            } else {
                // The same user fields go to MConstants and to SPUtils.
                MConstants.getInstance().uin = PBDataUtils.toByteString(user.uin);
                MConstants.getInstance().nick = user.nick;
                MConstants.getInstance().age = user.age;
                MConstants.getInstance().gender = user.gender;
                MConstants.getInstance().faceUrl = user.imgUrl;
                SPUtils.putString(DLApp.getContext(), SPUtils.uin, user.uin);
                SPUtils.putString(DLApp.getContext(), SPUtils.nick, user.nick);
                SPUtils.putString(DLApp.getContext(), SPUtils.faceUrl, user.imgUrl);
                SPUtils.putInt(DLApp.getContext(), SPUtils.gender, user.gender);
                SPUtils.putInt(DLApp.getContext(), SPUtils.age, user.age);
                main.handler.sendEmptyMessage(1);
                TLog.i(ActivityMain.TAG, "QQLogin success");
                main.requestAuth();
            }
        }
    }
}
