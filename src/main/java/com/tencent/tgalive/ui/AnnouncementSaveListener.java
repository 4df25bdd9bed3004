/*
 * On click, reads noticeEdit's current text as a String, which may be empty, and hands it to
 * AnnouncementActivity.sendNotice.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class AnnouncementSaveListener implements View.OnClickListener {
  final AnnouncementActivity activity;

  AnnouncementSaveListener(AnnouncementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.sendNotice(activity.noticeEdit.getText().toString());

  }
}
