/*
 * Handles a tap on a game in CommonGameItemAdapter. It fills the adapter activity's launchIntent
 * with the game's name, logo, id and screen mode plus an isCustom flag. It then returns that
 * intent with result code 1, saves the item through dbManager and finishes. Unlike
 * GameItemClickListener, it has no customize branch.
 */
package com.tencent.tgalive.ui;

import android.text.TextUtils;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.widget.GameView;

class GameSelectClickListener implements GameView.OnClick {
  final CommonGameItemAdapter adapter;
  final GameItem item;

  GameSelectClickListener(CommonGameItemAdapter adapter, GameItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onTap() {
    adapter.activity.launchIntent.putExtra("gamename", PBDataUtils.toStr(item.game_name));
    adapter.activity.launchIntent.putExtra("gamelogo", PBDataUtils.toStr(item.game_icon));
    adapter.activity.launchIntent.putExtra("gameid", PBDataUtils.toStr(item.game_id));
    adapter.activity.launchIntent.putExtra("screenmode", item.screem_mode);
    // isCustom is 1 only when game_icon, bk_image and description are all empty; if any one of
    // them is set, it is 0.
    if (TextUtils.isEmpty(PBDataUtils.toStr(item.game_icon)) && TextUtils.isEmpty(PBDataUtils.toStr(item.bk_image)) && TextUtils.isEmpty(PBDataUtils.toStr(item.description))) {
      adapter.activity.launchIntent.putExtra("isCustom", 1);
    } else {
      adapter.activity.launchIntent.putExtra("isCustom", 0);
    }
    adapter.activity.setResult(1, adapter.activity.launchIntent);
    adapter.activity.dbManager.saveSelectedGame(item);
    adapter.activity.finish();
  }
}
