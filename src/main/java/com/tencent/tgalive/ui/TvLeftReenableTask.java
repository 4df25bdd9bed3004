package com.tencent.tgalive.ui;

/**
 * Ends the 3000 ms leftText lockout that MainClickListener set.
 */
class TvLeftReenableTask implements Runnable {

    final MainClickListener owner;

    TvLeftReenableTask(MainClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.main.leftText.setClickable(true);
    }
}
