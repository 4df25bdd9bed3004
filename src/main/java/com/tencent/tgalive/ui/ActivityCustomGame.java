/*
 * Lets the user type a name for a custom game. A text watcher follows the input, the finish button
 * runs the save listener, and a Timer shows the keyboard once after 998 ms. As on the choose
 * screen, when opened with from==1 it removes the small and chat float windows on resume. It
 * recreates them 500 ms after each pause, through a cancellable DelayTask, unless the screen is
 * resumed or destroyed first.
 */
package com.tencent.tgalive.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.tgalive.R;

import java.util.Timer;

public class ActivityCustomGame extends CommonTitleBaseActivity {

    EditText nameInput;
    TextView nameLetter;
    private Button finishButton;

    // from==1 时，离开页面后需要重新打开两个浮窗
    private int fromType = 0;

    // shows the keyboard once; cancelled in onDestroy
    private Timer timer;

    public static String TAG ="ActivityCustomGame";
    @Override
    protected int getLayoutId() {
        // fromType is read while the layout is requested, so it is already set when onResume
        // checks it.
        fromType = getIntent().getIntExtra("from", 0);
        return R.layout.activity_custom_game;
    }

    @Override
    protected void initTitle() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.mipmap.icon_back);

        leftIcon.setOnClickListener(new CustomGameCloseListener(this));

        centerText.setText("自定义游戏");
        centerText.setTextAppearance(this, R.style.customEditName);
        centerText.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundResource(R.color.colorWhite);
    }

    @Override
    protected void initView() {
        finishButton = (Button) findViewById(R.id.mBtnFinish);
        nameInput = (EditText) findViewById(R.id.mEtName);
        nameLetter = (TextView) findViewById(R.id.mTvNameLetter);

        finishButton.setOnClickListener(new CustomGameSaveListener(this));

        nameInput.addTextChangedListener(textWatcher);

        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        timer = new Timer();
        // Runs once after 998 ms on the Timer's own thread; onDestroy cancels it if the screen
        // closes first.
        timer.schedule(new ShowKeyboardTask(this), 998);

    }

    /**
     * Created when the activity is constructed, so it already exists when initView registers it.
     */
    private TextWatcher textWatcher = new GameNameTextWatcher(this);


    private void hideFloatWindowIfFrom(Context context) {
        if (fromType == 1) {
            // a restore still pending from the last pause is cancelled too
            cancelAndHideFloatWindow(context);
            // Clearing the reference lets the next pause start a new task and stops onDestroy from
            // cancelling an old one.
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
            delayTask.cancel(true);
        }
        FloatWindowManager.removeSmallAndChatWindows(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume.....");
        hideFloatWindowIfFrom(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause.....");
        // Unlike the choose screen there is no autoLoad flag here; startDelayTask itself checks
        // fromType.
        startDelayTask();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending restore and removes both windows, whatever fromType is.
        cancelAndHideFloatWindow(this);
        // Stops the keyboard task if it has not run yet.
        timer.cancel();
        super.onDestroy();
    }

    private DelayTask delayTask = null;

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
                // A resume or destroy during these 500 ms cancels the task and interrupts this
                // sleep, and onPostExecute is then not called.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void restoreFloatWindow(String result) {
            FloatWindowManager.createSmallWindow(getApplicationContext());
            FloatWindowManager.createChatWindow(getApplicationContext());
        }
    }

}
