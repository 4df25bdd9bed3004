/*
 * Reacts to connectivity broadcasts for ActivityMain and to its login-state action. A connectivity
 * change is acted on only while main.isFirstReceive is true. Unless the network type is 3, it
 * calls requestConn when isReconnecting is set, clears the flag and schedules ResetNetworkFlagTask
 * to set it again 2000 ms later. Further changes within that window are ignored. The login-state
 * action only shows a custom toast.
 */
package com.tencent.tgalive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.tencent.tgalive.utils.NetWorkUtil;
import com.tencent.tgalive.utils.ToastUtil;

import java.util.Timer;

class NetworkChangeReceiver extends BroadcastReceiver {
    final ActivityMain main;
    // one Timer for every broadcast's reset task
    private Timer timer;
    NetworkChangeReceiver(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (main.isFirstReceive) {
                // Type 3 is ignored and leaves isFirstReceive set.
                switch (NetWorkUtil.getNetworkType(main)) {
                    case 3:
                        break;
                    default:
                        if (main.isReconnecting) {
                            main.requestConn();
                        }
                        Log.d(ActivityMain.TAG + "123", "NetworkReceiver---0");
                        main.isFirstReceive = false;
                        if (timer == null) {
                            timer = new Timer();
                        }
                        // The reset runs on the Timer's own thread, not the main thread, and
                        // writes isFirstReceive from there.
                        timer.schedule(new ResetNetworkFlagTask(this), 2000L);
                }
            }
        } else if (action.equals(main.loginStateAction)) {
            ToastUtil.showCustomToast(main, " ");
        }
    }
}
