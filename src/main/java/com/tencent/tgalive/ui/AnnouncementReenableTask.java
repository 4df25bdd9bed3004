/*
 * Makes ActivityMain's announcement view clickable again; MainClickListener posts it 3000 ms after
 * disabling that view.
 */
package com.tencent.tgalive.ui;

class AnnouncementReenableTask implements Runnable {

    final MainClickListener owner;

    AnnouncementReenableTask(MainClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.main.mLlyAnnouncement.setClickable(true);
    }
}
