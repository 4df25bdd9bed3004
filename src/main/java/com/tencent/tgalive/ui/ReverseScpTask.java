/*
 * Hands ActivityLiving's needReverse flag, read when the task runs, to FLVMuxer's TGAScpReverse.
 */
package com.tencent.tgalive.ui;

import com.tencent.tgalive.medianewapi.FLVMuxer;

class ReverseScpTask implements Runnable {

    final ActivityLiving living;

    ReverseScpTask(ActivityLiving living) {
        this.living = living;
    }

    @Override
    public void run() {
        FLVMuxer.getInstance().TGAScpReverse(living.needReverse);
    }
}
