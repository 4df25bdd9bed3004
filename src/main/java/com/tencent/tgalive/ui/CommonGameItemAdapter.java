/*
 * Binds each GameItem of the choose-game list to a row. The title text gets the game name, the
 * GameView gets one of three looks, and the row then gets a GameSelectClickListener for that item.
 * An icon equal to ActivityChooseGame.mCustomize gets the add drawable. An empty icon gets a
 * letter badge built from the first letter of the name. Any other icon gets the selection drawable
 * together with the icon string. The mCustomize check runs first, so it takes precedence.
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

class CommonGameItemAdapter extends CommonAdapter<GameItem> {

    final ActivityChooseGame activity;

    CommonGameItemAdapter(ActivityChooseGame activity, Context context, List<GameItem> items, int layoutid) {
        super(context, items, layoutid);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, GameItem item) {
        TextView gameName = holder.findView(R.id.tv_game_title);
        gameName.setText(PBDataUtils.toStr(item.game_name));
        GameView gView = holder.findView(R.id.iv_game_name);
        if (PBDataUtils.toStr(item.game_icon).equals(ActivityChooseGame.mCustomize)) {
            gView.setBg(R.drawable.game_add_sel);
        } else if (TextUtils.isEmpty(PBDataUtils.toStr(item.game_icon))) {
            gView.setLetterBg(FirstLetterUtil.getFirstLetter(PBDataUtils.toStr(item.game_name)));
        } else {
            gView.setBg(R.drawable.game_sel,
                PBDataUtils.toStr(item.game_icon));
        }
        gView.setClick(new GameSelectClickListener(this, item));
    }
}
