/*
 * Screen shown while recording runs, oriented from the "mDirection" extra. A CommonCV row offers
 * two options, camera toggle and stop, and handleOption dispatches on their index. A Timer runs
 * RecordingTimerTask every second from one second after creation, with elapsedSeconds reset to 0.
 * The stop option and the back key both open ExitActivity for confirmation, and confirming
 * finishes with result 1. Being restored from saved state finishes with result 2. The camera is a
 * FloatWindowService started and stopped by intent, and it is also stopped on destroy.
 */
package com.tencent.tgalive.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.bean.CommonViewBean;
import com.tencent.tgalive.service.FloatWindowService;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.ToastUtil;
import com.tencent.tgalive.widget.CommonCV;

import java.util.ArrayList;
import java.util.Timer;

public class ActivityRecording extends BaseActivity {

    /**
     * Reset to 0 in startTimer each time the timer is created.
     */
    int elapsedSeconds = 0;
    private int direction = 0;
    /**
     * Sent to the service and then incremented, so the first open sends 1, the second 2, and so
     * on.
     */
    private int cameraCount = 1;

    //接收数据
    TextView timeText;
    private Timer timer;
    private LinearLayout contentLayout;

    //开启浮窗
    private boolean cameraOn = false;

    //recordinglimit
    int durationLimit = 60;

    //handler
    Handler handler = new RecordingHandler(this);

    private static String TAG = "ActivityRecording";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG,"onCreate execute");
        direction = getIntent().getIntExtra("mDirection",0);
        if (direction == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_recording);
        initView();
        init();
        TLog.d(TAG,"onCreate finish");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TLog.d(TAG,"onSaveInstanceState execute");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        TLog.d(TAG,"onRestoreInstanceState execute");
        ToastUtil.showToast(this, "录制异常关闭", 1000);
        finishWithResult(2);
    }

    private void initView() {
        //控件初始化
        timeText = (TextView) findViewById(R.id.tv_live_time);
        contentLayout = (LinearLayout) findViewById(R.id.mLlyContent);

        if (direction == 0) {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        ArrayList<CommonViewBean> list = new ArrayList<>();
        // List order defines the option indexes handled in handleOption: 0 camera, 1 stop.
        list.add(new CommonViewBean(R.drawable.sel_ckb_opencamera, "开摄像头", "关摄像头"));
        list.add(new CommonViewBean(R.drawable.sel_ckb_closelive, "停止录制", "停止录制"));
        CommonCV commonCV = new CommonCV(this, list, direction, 200);
        commonCV.setClick(new RecordingClickListener(this));
        contentLayout.addView(commonCV);
    }

    final void handleOption(int index, boolean enable) {
        switch (index) {
            case 0:
                cameraOn = enable;
                // Without camera permission only a tip is shown; the service is neither started
                // nor stopped.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showCameraPermissionTip();
                } else {
                    if (enable) {
                        openCamera();
                    } else {
                        closeCamera();
                    }
                }
                break;
            case 1:
                showExitDialog();
                break;
        }
    }

    /********************流程控制********************/

    //初始化
    private void init() {
        //1:启动TimerTask
        startTimer();
    }

    /********************事件********************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super.onKeyDown is never called, so the default back handling is not started here and
        // the back key only opens the confirmation.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://返回键
                showExitDialog();
                break;
        }

        return false;
    }

    //停止录制
    private void showExitDialog() {
        //弹出退出确认界面
        Intent showWindAlertIntent = new Intent(this, ExitActivity.class);
        showWindAlertIntent.putExtra("title", "确定要退出录制吗?");
        showWindAlertIntent.putExtra("left", "取消");
        showWindAlertIntent.putExtra("right", "确定");
        startActivityForResult(showWindAlertIntent, ExitActivity.EXIT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ExitActivity.EXIT_REQUEST_CODE) {
            // Result 1 keeps recording; result 2 returns result 1 to the settings page, which then
            // stops the recording.
            switch (resultCode){
                case 1:
                    break;
                case 2:
                    finishWithResult(1);
                    break;
            }

        }
    }

    //打开相机
    private void openCamera() {
        Intent intent = new Intent(this, FloatWindowService.class);
        intent.putExtra("mCameraCount", cameraCount);
        startService(intent);
        cameraCount++;
    }

    //提示开启相机权限
    private void showCameraPermissionTip() {
        ToastUtil.showToast(this, "请在:设置->应用管理->设置->选择应用->权限->开启相机权限", 3000);
    }

    private void closeCamera() {
        Intent intent = new Intent(this, FloatWindowService.class);
        // Stopping is harmless when the service is not running, which is why onDestroy can call
        // this unconditionally.
        stopService(intent);
    }

    //直接结束录制Activity
    final void finishWithResult(int result) {
        Intent intent = new Intent();
        setResult(result, intent);
        finish();
    }

    /********************释放********************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null here because init creates the timer during onCreate.
        timer.cancel();
        //关闭悬浮窗
        closeCamera();
        TLog.d(TAG,"onDestroy execute");
    }

    /********************TimeTask********************/
    private void startTimer() {
        timer = new Timer();
        elapsedSeconds = 0;

        // First tick after 1000 ms, then every 1000 ms.
        timer.schedule(new RecordingTimerTask(this), 1000, 1000);
    }
}
