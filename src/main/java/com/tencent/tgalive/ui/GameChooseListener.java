/*
 * On tap, opens ActivityChooseGame with extra "from" set to 0 and request code 2, so the chosen
 * game comes back to the activity under that code.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;

import com.tencent.tgalive.widget.GameView;

class GameChooseListener implements GameView.OnClick {
	final ActivityLiveSetting activity;

	GameChooseListener(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onTap() {
		Intent intent = new Intent(activity, ActivityChooseGame.class);
		intent.putExtra("from", 0);
		activity.startActivityForResult(intent, 2);
	}
}
