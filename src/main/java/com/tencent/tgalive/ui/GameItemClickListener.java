/*
 * Handles a tap on one game in ActivityChooseGame's full list. A normal game fills
 * chooseGame.launchIntent with its name, logo, id, screen mode and an isCustom flag. It then
 * returns that intent with result code 1, saves the item through dbManager and finishes. The
 * customize entry instead clears autoLoad and opens ActivityCustomGame for a result with request
 * code 1, passing fromType under from.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.widget.GameView;

class GameItemClickListener implements GameView.OnClick {
  final AllGameItemAdapter adapter;
  final GameItem item;

  GameItemClickListener(AllGameItemAdapter adapter, GameItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onTap() {
    // The customize entry is matched by name here but by icon in AllGameItemAdapter, so it needs
    // mCustomize in both fields.
    if (!PBDataUtils.toStr(item.game_name).equals(ActivityChooseGame.mCustomize)) {
      adapter.chooseGame.launchIntent.putExtra("gamename", PBDataUtils.toStr(item.game_name));
      adapter.chooseGame.launchIntent.putExtra("gamelogo", PBDataUtils.toStr(item.game_icon));
      adapter.chooseGame.launchIntent.putExtra("gameid", PBDataUtils.toStr(item.game_id));
      adapter.chooseGame.launchIntent.putExtra("screenmode", item.screem_mode);
      // isCustom is 1 only when game_icon, bk_image and description are all empty; if any one of
      // them is set, it is 0.
      if (TextUtils.isEmpty(PBDataUtils.toStr(item.game_icon)) && TextUtils.isEmpty(PBDataUtils.toStr(item.bk_image))
          && TextUtils.isEmpty(PBDataUtils.toStr(item.description))) {
        adapter.chooseGame.launchIntent.putExtra("isCustom", 1);
      } else {
        adapter.chooseGame.launchIntent.putExtra("isCustom", 0);
      }
      // setResult runs before finish so the filled intent is what the calling activity receives.
      adapter.chooseGame.setResult(1, adapter.chooseGame.launchIntent);
      adapter.chooseGame.dbManager.saveSelectedGame(item);
      adapter.chooseGame.finish();
    } else {
      adapter.chooseGame.autoLoad = false;
      Intent intent = new Intent(adapter.chooseGame, ActivityCustomGame.class);
      intent.putExtra("from", adapter.chooseGame.fromType);
      adapter.chooseGame.startActivityForResult(intent, 1);
    }
  }
}
