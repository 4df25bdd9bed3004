/*
 * Receives the game list reply held in activity.proxyHolder and logs each game. When the list is
 * non-empty, it writes the list to the local database through dbManager. It then inserts the list
 * into allGames ahead of the custom entries and refreshes allAdapter.
 */
package com.tencent.tgalive.ui;

import android.util.Log;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;

class GameListCallback implements  NetProxy.Callback {
  final ActivityChooseGame activity;

  GameListCallback(ActivityChooseGame chooseGame) {
    activity = chooseGame;
  }

  @Override
  public void onSuccess(int result) {
    Log.e(ActivityChooseGame.TAG, "GameListProxy rspbody result = " + result);
    Log.e(ActivityChooseGame.TAG, "GameListProxy rspbody size = " + activity.proxyHolder.param.rsp.game_list.size());
    for (GameItem game : activity.proxyHolder.param.rsp.game_list) {
      Log.e(ActivityChooseGame.TAG, "GameListProxy---> " + PBDataUtils.toStr(game.game_name) + "  " + PBDataUtils.toStr(game.game_id) + "  " + game.screem_mode);
    }

    if (activity.proxyHolder.param.rsp.game_list != null && activity.proxyHolder.param.rsp.game_list.size() > 0) {
      try {
        // updateGames runs inside try so that a failing database write is only logged and the
        // on-screen list still updates.
        activity.dbManager.updateGames(activity.proxyHolder.param.rsp.game_list);
      } catch (Exception e) {
        Log.e(ActivityChooseGame.TAG, "数据库数据更新失败");
      }

      // New games go before the trailing customCount entries, e.g. size 10 with customCount 3
      // inserts at index 7.
      activity.allGames.addAll(activity.allGames.size() - activity.customCount, activity.proxyHolder.param.rsp.game_list);
      activity.allAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onFailure(int error) {
    Log.e(ActivityChooseGame.TAG, "请求失败--" + error);

  }
}
