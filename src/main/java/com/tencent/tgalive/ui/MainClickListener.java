/*
 * Dispatches clicks on ActivityMain's views by id. The left text starts a login. The avatar opens
 * ExitActivity as a logout confirmation and waits for its result. The help button opens the test
 * screen. The announcement entry either logs in or, once logged in, opens AnnouncementActivity,
 * but only for users with anchor rights. Both the left text and the announcement entry are made
 * unclickable, and a task posted on the main handler re-enables them 3000 ms later.
 */
package com.tencent.tgalive.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.ToastUtil;

class MainClickListener implements View.OnClickListener {

    final ActivityMain main;

    MainClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mTvLeft:
                // leftText is disabled for 3000 ms, so repeated taps cannot start several logins.
                main.leftText.setClickable(false);
                main.handler.postDelayed(new TvLeftReenableTask(this), 3000);
                main.autoLogin();
                break;
            case R.id.mCivLeft:
                intent = new Intent(main, ExitActivity.class);
                intent.putExtra("title", "是否注销当前帐号？");
                intent.putExtra("left", "取消");
                intent.putExtra("right", "注销");
                main.startActivityForResult(intent, ExitActivity.EXIT_REQUEST_CODE);
                break;
            case R.id.mTvRight:
                ToastUtil.showToast(main, "主播申请", 1000);
                break;
            case R.id.btn_help_guide:
                ToastUtil.showToast(main, "帮助指引", 1000);
                intent = new Intent(main, test.class);
                main.startActivity(intent);
                break;
            case R.id.btn_anchor_rule:
                ToastUtil.showToast(main, "主播守则", 1000);
                break;
            case R.id.mLlyAnnouncement:
                // This is the same 3000 ms lockout as the left text; AnnouncementReenableTask
                // restores clicks.
                main.mLlyAnnouncement.setClickable(false);
                main.handler.postDelayed(new AnnouncementReenableTask(this), 3000);
                // Without a login, the tap only starts autoLogin, so a second tap is needed after
                // login finishes.
                if (!main.isQQLogin) {
                    main.autoLogin();
                } else {
                    if (main.hasAnchorRights) {

                        intent = new Intent(main, AnnouncementActivity.class);
                        main.startActivity(intent);
                    } else {
                        ToastUtil.showToast(main, "未开通主播权限", 1000);
                    }
                }
                break;
        }
    }
}
