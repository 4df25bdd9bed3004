/*
 * Handles the reply to the authentication request, whose body ActivityMain keeps in
 * authHolder.param.rsp. On a zero result it copies the reply's uuid, openid, auth key, access
 * token and token expiry into the Sessions singleton, then calls requestConn to start the
 * connection step. On any other result it shows a toast, logs out and closes the request dialog. A
 * request failure only logs the error code and closes the dialog.
 */
package com.tencent.tgalive.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.Sessions;

class AuthCallback implements NetProxy.Callback {

    final ActivityMain main;

    AuthCallback(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onSuccess(int seq) {
        // Only seq 0 with a non-null rsp is handled; anything else only closes the dialog.
        if (seq == 0 && this.main.authHolder.param.rsp != null) {
            Log.e(ActivityMain.TAG, "AuthProxy rspbody result = " + this.main.authHolder.param.rsp.result);
            if (this.main.authHolder.param.rsp.result.intValue() == 0) {
                Sessions.getInstance().authorized = true;
                // uuid and openid become byte arrays through String.getBytes, while auth_key and
                // access_token are converted with toByteArray.
                Sessions.getInstance().sessionId = this.main.authHolder.param.rsp.uuid.getBytes();
                Sessions.getInstance().openId = this.main.authHolder.param.rsp.openid.getBytes();
                Sessions.getInstance().authKey = this.main.authHolder.param.rsp.auth_key.toByteArray();
                Sessions.getInstance().ticket = this.main.authHolder.param.rsp.access_token.toByteArray();
                Sessions.getInstance().flags = this.main.authHolder.param.rsp.token_expires;
                TLog.i(ActivityMain.TAG, "AuthProxy--->" + this.main.authHolder.param.rsp.result + "  认证成功");
                // Only this path leaves the request dialog open while the next request starts;
                // every other path closes it.
                this.main.requestConn();
            } else {
                TLog.i(ActivityMain.TAG, "AuthProxy--->" + this.main.authHolder.param.rsp.result + "  认证失败");
                Toast.makeText(this.main, "网络认证失败，请重试！", Toast.LENGTH_SHORT).show();
                this.main.logout();
                main.closeRequestDialog();
            }
        } else {
            main.closeRequestDialog();
        }
    }

    @Override
    public void onFailure(int errCode) {
        TLog.d(ActivityMain.TAG, "网络认证请求超时--" + errCode);
        main.closeRequestDialog();
    }
}
