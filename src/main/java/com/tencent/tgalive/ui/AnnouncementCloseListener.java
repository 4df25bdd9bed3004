/*
 * Closes the announcement screen on click by finishing AnnouncementActivity; no result is set
 * here.
 */
package com.tencent.tgalive.ui;

import android.view.View;

class AnnouncementCloseListener implements View.OnClickListener {
  final AnnouncementActivity activity;

  AnnouncementCloseListener(AnnouncementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
