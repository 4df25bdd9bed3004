/*
 * Lets the user pick a game from two grids: a list of frequently used games and a full list. Both
 * are filled from the shared DBManager database, and a fixed custom entry is kept at the end of
 * the full list. onCreate sets the orientation from the "Direction" extra, builds the views, loads
 * both lists and sends a game list request through this activity's GameListProxy. A game name
 * returned for request code 1 is inserted ahead of the custom entry and saved. With from==1,
 * resuming removes the small and chat float windows, and pausing recreates them 500 ms later
 * unless the screen resumes first.
 */
package com.tencent.tgalive.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.adapter.CommonAdapter;
import com.tencent.tgalive.db.DBManager;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netproxy.GameListProxy;
import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.ToastUtil;

import java.util.ArrayList;

import okio.ByteString;

public class ActivityChooseGame extends BaseActivity {

    private TextView commonTitle;
    private TextView allTitle;
    private GridView commonGridView;
    private GridView allGridView;
    private ImageView backButton;

    private ArrayList<GameItem> commonGames;

    ArrayList<GameItem> allGames;
    private CommonAdapter commonAdapter;
    CommonAdapter allAdapter;

    /**
     * Text placed in every field of the trailing custom entry that loadGames appends after the
     * database games.
     */
    public static String mCustomize = "自定义";

    DBManager dbManager;

    Intent launchIntent = new Intent();
    /**
     * Size of the full list right after loading, including the custom entry; for example, 5 stored
     * games give 6.
     */
    int customCount = 0;
    public static String TAG = "ActivityChooseGame";

    private View dividerView;
    // from==1 时，离开页面后需要重新打开两个浮窗
    int fromType = 0;

    // 为 true 时，onPause 中恢复浮窗
    boolean autoLoad = true;

    /**
     * Float window restore started by the last pause, or null once a resume has cancelled it.
     */
    private DelayTask delayTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A value of 0, or no extra at all, gives portrait; any other value gives landscape.
        int direction = getIntent().getIntExtra("Direction", 0);
        fromType = getIntent().getIntExtra("from", 0);
        if (direction == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_choose_game);

        dividerView = findViewById(R.id.mViewDivider);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            dividerView.setVisibility(View.GONE);
        }
        // initViews must come first because loadGames hides the common title and grid and sets
        // adapters on both grids.
        initViews();
        loadGames();
        // Asks for the list starting at index "0"; the reply goes to a GameListCallback bound to
        // this activity.
        requestGameList(PBDataUtils.toByteString("0"),1);
    }

    private void initViews() {
        commonTitle = (TextView) findViewById(R.id.tv_common_title);
        allTitle = (TextView) findViewById(R.id.tv_all_title);
        commonGridView = (GridView) findViewById(R.id.gv_common_game);
        allGridView = (GridView) findViewById(R.id.gv_all_game);
        backButton = (ImageView) findViewById(R.id.mIvLeft);

        backButton.setOnClickListener(new ChooseGameCloseListener(this));
    }

    // 加载数据
    private void loadGames() {
        // 常用游戏
        commonGames = new ArrayList<>();
        dbManager = DBManager.getInstance();
        // Opened here and closed in onDestroy; a non-null dbManager field is what onDestroy checks
        // before closing.
        dbManager.open();
        commonGames.addAll(dbManager.getCommonGames());
        Log.d(TAG,"mCommonList  size--" + commonGames.size());
        // 没有的话隐藏
        if (commonGames != null && commonGames.size() == 0) {
            commonTitle.setVisibility(View.GONE);
            commonGridView.setVisibility(View.GONE);
        }

        // 所有游戏
        allGames = new ArrayList<>();
        allGames.clear();
        allGames.addAll(dbManager.getGames(1));
        // Placeholder entry whose fields all hold mCustomize; it stays last, so new games are
        // inserted before it.
        GameItem item = new GameItem(PBDataUtils.toByteString(mCustomize), PBDataUtils.toByteString(mCustomize),PBDataUtils.toByteString(mCustomize),
                PBDataUtils.toByteString(mCustomize),PBDataUtils.toByteString(mCustomize), 0);
        allGames.add(item);
        customCount = allGames.size();
        commonAdapter = new CommonGameItemAdapter(this, this, commonGames, R.layout.choose_game_item);
        commonGridView.setAdapter(commonAdapter);
        allAdapter = new AllGameItemAdapter(this, this, allGames, R.layout.choose_game_item);
        allGridView.setAdapter(allAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 carries a new custom game name, in the "mGameName" extra.
        if (requestCode == 1) {
            if (data != null) {
                String gameName = data.getStringExtra("mGameName");
                // The scan also covers the custom entry, so a name equal to mCustomize is refused
                // as a duplicate.
                for (GameItem item : allGames) {
                    // 已经存在
                    if (PBDataUtils.toStr(item.game_name).equals(gameName)) {
                        ToastUtil.showToast(this, "该游戏已经存在!", 3000);
                        return;
                    }
                }
                // The id is the current time in whole seconds, so two games added within the same
                // second get the same id.
                GameItem item = new GameItem(PBDataUtils.toByteString(System.currentTimeMillis() / 1000L + ""), PBDataUtils.toByteString(gameName),
                        PBDataUtils.toByteString(""),  PBDataUtils.toByteString(""),
                        PBDataUtils.toByteString(""), 1);

                // Inserting at size-1 keeps the custom entry last; with three games plus the entry
                // (size 4), the new game lands at index 3 and the entry moves to index 4.
                allGames.add(allGames.size() - 1, item);
                dbManager.addGame(item, 1);
                // The adapter was built over allGames, so refreshing it is enough to show the
                // insertion.
                allAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only for from==1, both float windows are removed while this screen is visible, and a restore
     * still pending from the last pause is cancelled.
     */
    private void hideFloatWindowIfFrom(Context context) {
        if (fromType == 1) {
            cancelAndHideFloatWindow(context);
            delayTask = null;
        }
    }

    private void startDelayTask() {
        if (fromType == 1) {
            delayTask = new DelayTask();
            delayTask.execute();
        }
    }

    private void cancelAndHideFloatWindow(Context context) {
        if (delayTask != null) {
            // Cancelling with interruption ends the 500 ms sleep early, and AsyncTask then skips
            // onPostExecute, so no windows are recreated.
            delayTask.cancel(true);
        }
        FloatWindowManager.removeSmallAndChatWindows(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume.....");
        hideFloatWindowIfFrom(this);
        autoLoad = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause.....");
        if (autoLoad) {
            // startDelayTask restores the windows only when this activity was opened with from==1.
            startDelayTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs for every fromType: any pending restore is stopped and both windows are removed
        // before the activity goes away.
        cancelAndHideFloatWindow(this);
        if(dbManager != null) {
            DBManager.getInstance().close();
        }
        super.onDestroy();
    }

    private void requestGameList( ByteString index, int selected) {


        // The single Param object is reused, so each call overwrites the index sent with the
        // previous request.
        proxyHolder.param.index = index;
        proxyHolder.proxy.send(new GameListCallback(this), proxyHolder.param);
    }

    /**
     * Waits off the main thread, then recreates the float windows on it; a resume during the wait
     * cancels it.
     */
    private class DelayTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return delayInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            restoreFloatWindow(result);
        }

        protected String delayInBackground(String... params) {
            try {
                // During these 500 ms a resume of this activity can still cancel the restore; the
                // interruption caused by cancel is caught and only logged.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void restoreFloatWindow(String result) {
            // The application context is passed because this runs after the activity has paused.
            FloatWindowManager.createSmallWindow(getApplicationContext());
            FloatWindowManager.createChatWindow(getApplicationContext());
        }
    }


     static class ProxyHolder {
        /**
         * One proxy and one request parameter object per activity instance, shared by every
         * requestGameList call.
         */
        GameListProxy proxy = new GameListProxy();
        GameListProxy.Param param = new GameListProxy.Param();
    }

    ProxyHolder proxyHolder = new ProxyHolder();
}
