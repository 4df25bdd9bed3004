/*
 * Sets isFirstReceive back to true, so NetworkChangeReceiver handles the next connectivity
 * broadcast again.
 */
package com.tencent.tgalive.ui;

import java.util.TimerTask;

class ResetNetworkFlagTask extends TimerTask {
    final NetworkChangeReceiver receiver;
    ResetNetworkFlagTask(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.main.isFirstReceive = true;

    }
}
