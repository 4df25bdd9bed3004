/*
 * Shows a short toast confirming the left-right flip, on the activity held by the owning
 * MirrorClickListener.
 */
package com.tencent.tgalive.ui;

import android.widget.Toast;

class FlipSuccessToastTask implements Runnable {

    final MirrorClickListener controller;

    FlipSuccessToastTask(MirrorClickListener controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Toast.makeText(controller.activity, "左右翻转成功", Toast.LENGTH_SHORT).show();
    }
}
