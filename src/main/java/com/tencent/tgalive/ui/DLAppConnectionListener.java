/*
 * Watches NetworkEngine channel events for DLApp. On each connect it logs the channel under
 * app.logTag, creates a new NetReconnect and calls its connect(). A disconnect is only logged.
 */
package com.tencent.tgalive.ui;

import android.util.Log;

import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgalive.netproxy.NetReconnect;

class DLAppConnectionListener implements NetworkEngine.onChannelConnectedListener {
  final DLApp app;

  DLAppConnectionListener(DLApp app) {
    this.app = app;
  }

  @Override
  public void onChannelConnected(int channelId) {
    Log.d(app.logTag, "onChannelConnected--" + channelId);

    NetReconnect reconnect = new NetReconnect();
    reconnect.connect();
  }

  @Override
  public void onChannelDisConnected(int channelId) {
    Log.d(app.logTag, "onChannelDisConnected--" + channelId);

  }
}
