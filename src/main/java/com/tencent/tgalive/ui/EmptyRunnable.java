/*
 * A Runnable for ActivityMain whose run method does nothing.
 */
package com.tencent.tgalive.ui;

class EmptyRunnable implements Runnable {
    final ActivityMain main;

    EmptyRunnable(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
    }
}
