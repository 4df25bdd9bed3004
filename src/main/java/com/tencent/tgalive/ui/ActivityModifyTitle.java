/*
 * Lets the user edit a live title inside an activity whose orientation comes from the "Direction"
 * extra (0 portrait, anything else landscape), prefilled from the "LiveName" extra. A one-shot
 * timer task runs one second after creation. Floating windows are kept off this screen. Each pause
 * starts a FloatTask that sleeps 500 ms in the background and then recreates the small and chat
 * windows on the main thread. Each resume cancels that task and removes both windows, and destroy
 * does the same.
 */
package com.tencent.tgalive.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.tgalive.R;

import java.util.Timer;

public class ActivityModifyTitle extends BaseActivity {

    //title
    private View dividerView;
    private Button finishButton;

    //content
    View blankView;
    EditText titleEdit;
    InputMethodManager inputMethodManager;

    private static String TAG = "ActivityModifyTitle";

    private FloatTask task = null;
    // shows the keyboard once; cancelled in onDestroy
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only 0 gives portrait; for example 1 or 2 both select landscape.
        int mDirection = getIntent().getIntExtra("Direction", 0);
        String mTitle = getIntent().getStringExtra("LiveName");
        Log.d("mDirection", "mDirection-->" + mDirection);
        if (mDirection == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_modify_title);

        //1:获取控件
        dividerView = findViewById(R.id.mViewDivider);
        // Below API 19 the base class adds no translucent status flag, and the divider is removed
        // from the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dividerView.setVisibility(View.GONE);
        }
        blankView = findViewById(R.id.mViewBlank);

        titleEdit = (EditText) findViewById(R.id.et_modify_title);
        titleEdit.setText(mTitle);
        titleEdit.setFocusable(true);
        titleEdit.setFocusableInTouchMode(true);
        // Focus is enabled first because requestFocus does nothing on a view that cannot take
        // focus.
        titleEdit.requestFocus();
        finishButton = (Button) findViewById(R.id.btn_finish);

        //2:设置监听事件,修改标题
        finishButton.setOnClickListener(new TitleConfirmClickListener(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        blankView.setOnTouchListener(new HideKeyboardTouchListener(this));

        //延时1秒显示输入框
        timer = new Timer();
        // No period is given, so the task runs once, 1000 ms after onCreate.
        timer.schedule(new ShowSoftInputTask(this), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume.....");
        clearFloatWindow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause.....");
        // Each pause replaces the task reference; an earlier task that is still pending is not
        // cancelled here.
        startFloatTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the scheduled task if the activity is destroyed within its first
        // second.
        timer.cancel();
        stopFloatTask(this);
    }

    /**
     * Runs on every resume, so windows re-created by a FloatTask started on pause are removed
     * again, and a FloatTask still pending is cancelled.
     */
    private void clearFloatWindow(Context context){
        stopFloatTask(context);
        task = null;
    }

    private void startFloatTask() {
        // A fresh AsyncTask is built every time, since one AsyncTask instance can execute only
        // once.
        task = new FloatTask();
        task.execute();
    }
    private void stopFloatTask(Context context) {
        if (task != null) {
            // cancel(true) interrupts the sleeping worker, and a cancelled AsyncTask skips
            // onPostExecute, so the windows are not recreated.
            task.cancel(true);
        }
        // Removal runs even when no task exists.
        FloatWindowManager.removeSmallAndChatWindows(context);
    }

    private class FloatTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return waitBeforeResult(params);
        }

        @Override
        protected void onPostExecute(String data) {
            restartFloatWindows(data);
        }

        protected String waitBeforeResult(String... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // On interruption the sleep ends early and null is still returned.
                e.printStackTrace();
            }
            return null;
        }

        protected void restartFloatWindows(String data) {
            // Runs on the main thread through onPostExecute, with the application context rather
            // than this activity.
            FloatWindowManager.createSmallWindow(getApplicationContext());
            FloatWindowManager.createChatWindow(getApplicationContext());
        }
    }

}
