/*
 * Binds each GameItem row of the choose-game list: the title comes from game_name, and the
 * GameView picture is picked from game_icon in one of three cases. A tap on the view goes to a
 * GameItemClickListener built from this adapter and the row's item, and that listener reaches
 * chooseGame back through the adapter.
 */
package com.tencent.tgalive.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.adapter.CommonAdapter;
import com.tencent.tgalive.adapter.ViewHolder;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.FirstLetterUtil;
import com.tencent.tgalive.widget.GameView;

import java.util.List;

class AllGameItemAdapter extends CommonAdapter<GameItem> {
  final ActivityChooseGame chooseGame;

  AllGameItemAdapter(ActivityChooseGame chooseGame, Context context, List<GameItem> datas, int layoutId) {
    super(context, datas, layoutId);
    this.chooseGame = chooseGame;
  }

  @Override
  public void convert(ViewHolder holder, final GameItem item) {
    TextView name = holder.findView(R.id.tv_game_title);
    name.setText(PBDataUtils.toStr(item.game_name));

    GameView gameView = holder.findView(R.id.iv_game_name);
    // An icon equal to ActivityChooseGame.mCustomize marks the customize entry. An empty icon
    // falls back to a letter badge built from the first letter of the name. Any other icon string
    // is handed to setBg along with the game_sel drawable.
    if (PBDataUtils.toStr(item.game_icon).equals(ActivityChooseGame.mCustomize)) {
      gameView.setBg(R.drawable.game_add_sel);
    } else if (TextUtils.isEmpty(PBDataUtils.toStr(item.game_icon))) {
      gameView.setLetterBg(FirstLetterUtil.getFirstLetter(PBDataUtils.toStr(item.game_name)));
    } else {
      gameView.setBg(R.drawable.game_sel, PBDataUtils.toStr(item.game_icon));
    }


    gameView.setClick(new GameItemClickListener(this, item));

  }
}
