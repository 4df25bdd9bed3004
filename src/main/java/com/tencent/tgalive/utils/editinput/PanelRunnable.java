/*
 * Runnable whose only work is calling the panel's onDelayedRun on whichever thread runs it.
 */
package com.tencent.tgalive.utils.editinput;

class PanelRunnable implements Runnable {

    final GameJoyCommentPanel panel;

    PanelRunnable(GameJoyCommentPanel gamejoycommentpanel) {
        super();
        panel = gamejoycommentpanel;
    }

    @Override
    public void run() {
        panel.onDelayedRun();
    }

}
