/*
 * Hands ActivityLiving's needMirrorReverse flag, read when the task runs, to FLVMuxer's
 * TGAScpMirroring.
 */
package com.tencent.tgalive.ui;

import com.tencent.tgalive.medianewapi.FLVMuxer;

class MirroringScpTask implements Runnable {

    final ActivityLiving living;

    MirroringScpTask(ActivityLiving living) {
        this.living = living;
    }

    @Override
    public void run() {
        FLVMuxer.getInstance().TGAScpMirroring(living.needMirrorReverse);
    }
}
