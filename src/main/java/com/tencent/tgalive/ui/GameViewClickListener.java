/*
 * Tap handler for ActivityLiving's game view. It starts ActivityChooseGame for a result under
 * MODIFY_LIVE_GAME_CODE, passing the direction and a "from" extra of 1.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;

import com.tencent.tgalive.widget.GameView;

class GameViewClickListener implements GameView.OnClick {
  final ActivityLiving activity;

  GameViewClickListener(ActivityLiving activity) {this.activity = activity;}

  @Override
  public void onTap() {
    activity.isActive = false;
    Intent intent = new Intent(activity, ActivityChooseGame.class);
    intent.putExtra("Direction", activity.direction);
    intent.putExtra("from", 1);
    activity.startActivityForResult(intent, ActivityLiving.MODIFY_LIVE_GAME_CODE);
  }
}
