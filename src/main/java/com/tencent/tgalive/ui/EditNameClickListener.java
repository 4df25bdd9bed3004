/*
 * Starts ActivityModifyTitle for a result when ActivityLiving's edit-name button or name label is
 * clicked. The reply comes back under MODIFY_LIVE_TITLE_CODE.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tgalive.tgalive.R;

/**
 * Only reacts to mBtnEditName and tv_live_name; clicks from other views are ignored.
 */
class EditNameClickListener implements View.OnClickListener {
  final ActivityLiving activity;

  EditNameClickListener(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mBtnEditName:
      case R.id.tv_live_name:
        activity.isActive = false;
        Intent intent = new Intent(activity, ActivityModifyTitle.class);
        // The editor receives the current name and screen direction under the keys "LiveName" and
        // "Direction".
        intent.putExtra("LiveName", activity.mLiveName);
        intent.putExtra("Direction", activity.direction);
        activity.startActivityForResult(intent, ActivityLiving.MODIFY_LIVE_TITLE_CODE);
        break;
    }
  }
}
