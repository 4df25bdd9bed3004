/*
 * Screen-recording settings page. loadSettings restores the stored direction (0 portrait, 1
 * landscape) and sharpness (0 normal, 1 high, 2 ultra) into the radio buttons. applyQuality maps
 * that pair to a VideoQualityType preset and saves it back to preferences. toggleRecord starts
 * capture through ScreenRecorderManager. Below API 21 the recording screen opens at once; from 21
 * on it opens from onActivityResult request 1 once handleActivityResult succeeds. That screen is
 * started for request 2, and its result stops recording and closes this page. A static field
 * exposes the live instance, and opening this page finishes the live-settings page.
 */
package com.tencent.tgalive.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;
import com.tencent.tgalive.tgalivenoroot.VideoQualityType;
import com.tencent.tgalive.utils.PreferencesUtils;
import com.tencent.tgalive.utils.ScreenSize;
import com.tencent.tgalive.utils.ToastUtil;

import java.util.Timer;

public class ActivityRecordSetting extends CommonTitleBaseActivity {

    int status = 0;

    int direction = 0;  //0竖屏,1横屏
    int sharpness = 1;  //0正常,1高清,2超清
    /**
     * Defaults only; applyQuality overwrites both, putting the smaller preset side in the width.
     */
    private int videoWidth = 960;//视频宽度
    private int videoHeight = 540;//视频高度
    private int screenWidth;       //屏幕宽度
    private int screenHeight;      //屏幕高度

    Button recordButton;
    RadioButton normalRadio;
    RadioButton highRadio;
    RadioButton ultraRadio;
    RadioButton horizontalRadio;
    RadioButton verticalRadio;

    /**
     * Set from the capture result, or directly below API 21, and cleared by toggleRecord when
     * stopping.
     */
    boolean recording = false;

    //录制
    String recordPath = "";
    /**
     * Reset to 1 before the record is closed in response to the recording screen.
     */
    int activityState = 1;

    /****需要特殊处理的handler操作****/
    Handler handler = new RecordHandler(this);
    private Timer timer;

    //Activity
    public static Activity mActivityRecordSetting = null;

    /**********************加载布局...************************/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_setting;
    }

    @Override
    protected void initTitle() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.mipmap.icon_back);
        // Replaces the default back listener the base class put on leftIcon.
        leftIcon.setOnClickListener(new FinishClickListener(this));
        centerText.setText("录制设置");
        centerText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        //Activity
        mActivityRecordSetting = this;
        // Only one of the two settings pages stays open: the live-settings instance is finished if
        // it is still alive.
        if (ActivityLiveSetting.mActivityLiveSetting != null){
            ActivityLiveSetting.mActivityLiveSetting.finish();
        }

        //1:获取控件
        recordButton = (Button) findViewById(R.id.btn_record_begin);
        normalRadio= (RadioButton) findViewById(R.id.iv_choose_normal);
        highRadio = (RadioButton) findViewById(R.id.iv_choose_high);
        ultraRadio = (RadioButton) findViewById(R.id.iv_choose_ultra);
        horizontalRadio = (RadioButton) findViewById(R.id.iv_choose_horizontal);
        verticalRadio = (RadioButton) findViewById(R.id.iv_choose_vertical);

        //2:读取已保存的设置
        loadSettings();

        //3:监听事件
        recordButton.setOnClickListener(new StartRecordClickListener(this));
        horizontalRadio.setOnCheckedChangeListener(new RecordHorizontalCheckListener(this));
        verticalRadio.setOnCheckedChangeListener(new RecordVerticalCheckListener(this));
        normalRadio.setOnCheckedChangeListener(new RecordQualityNormalListener(this));
        highRadio.setOnCheckedChangeListener(new RecordQualityHighListener(this));
        ultraRadio.setOnCheckedChangeListener(new RecordQualityUltraListener(this));
    }

    /**
     * 读取已保存的方向和清晰度，并获取屏幕尺寸
     */
    private void loadSettings() {
        // Defaults are portrait and high. A stored sharpness outside 0 to 2 leaves every quality
        // radio unchecked.
        direction = PreferencesUtils.getInt(this,"mRecordDirection",0);
        sharpness = PreferencesUtils.getInt(this, "mRecordSharpNess", 1);

        if (direction == 0) {
            verticalRadio.setChecked(true);
        } else {
            horizontalRadio.setChecked(true);
        }
        switch (sharpness) {
            case 0:
                normalRadio.setChecked(true);
                break;
            case 1:
                highRadio.setChecked(true);
                break;
            case 2:
                ultraRadio.setChecked(true);
                break;
        }

        screenWidth = ScreenSize.getScreenWidth(this);
        screenHeight = ScreenSize.getScreenHeight(this);
    }

    /*******************点击事件********************/

    /**
     * 检查存储和录音权限
     *
     * @return 两项权限都已授予时为true
     */
    final boolean checkPermissions() {
        // Storage is checked before audio. Only the first missing permission is reported, and
        // nothing is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(this, "请在:设置->应用管理->设置->选择应用->权限->开启存储；开启录制功能", 3000);
            return false;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(this, "请在:设置->应用管理->设置->选择应用->权限->开启录音；开启录制功能",3000);
            return false;
        }
        return true;
    }

    //激活录制Activity
    final void startRecordingActivity(){
        // Dismisses any loading dialog still on screen before the recording screen covers this
        // page.
        closeRequestDialog();
        Intent showIntent = new Intent(this, ActivityRecording.class);
        showIntent.putExtra("mDirection",direction);
        // onActivityResult handles request 2: result 1 stops recording and finishes, result 2 (the
        // recording screen closed abnormally) stops it without the saved message and finishes.
        startActivityForResult(showIntent, 2);
    }

    // 开始或关闭录制
    final void toggleRecord() {
        if(!recording){
            //进入recording
            int port = Integer.valueOf(AppConfig.port);
            startScreenRecord(AppConfig.ip, port, 0, AppConfig.serverType, 1, 1);
        }else{
            closeRecord();
            // Cleared as soon as the stop thread starts, not when it finishes.
            recording = false;
        }
    }

    private boolean startScreenRecord(String ip, int port, int videoCodec, int AudioCodec, long uid, int type) {
        boolean res = true;

        boolean result = ScreenRecorderManager.getInstance().startCapture(this, 3);
        // When capture fails, a toast is shown, false is returned and recording stays unchanged.
        if (!result) {
            ToastUtil.showToast(this, "手机没有录屏权限", 1000);
            res = false;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                startRecordingActivity();
                recording = true;
            }//21以上自动走onActivityResult
        }
        return res;
    }

    //关闭录制
    private void closeRecord() {
        TLog.d("closeRecord","closeRecord begin");
        // The stop runs on its own thread, and the saved toast appears at once, before that thread
        // completes.
        new RecordStopThread(this).start();
        ToastUtil.showToast(this, "视频保存成功", 3000);
    }

    final void lockRecordButton(){
        //不可点击
        recordButton.setClickable(false);

        //开启点击事件
        if (timer == null){
            // Created lazily on the first lock and reused afterwards.
            timer = new Timer();
        }

        // One-shot task after 1000 ms, built with this activity.
        timer.schedule(new EnableRecordButtonTask(this),1000);
    }

    final void applyQuality() {
        // Portrait uses presets 2, 3 and 4 for sharpness 0, 1 and 2; landscape uses 6, 7 and 8.
        // For example, sharpness 1 in landscape selects 7. Any other sharpness selects nothing and
        // keeps the current preset.
        switch (sharpness) {
            case 0:
                if (direction == 0) {
                    VideoQualityType.select(2);
                } else {
                    VideoQualityType.select(6);
                }
                break;
            case 1:
                if (direction == 0) {
                    VideoQualityType.select(3);
                } else {
                    VideoQualityType.select(7);
                }
                break;
            case 2:
                if (direction == 0) {
                    VideoQualityType.select(4);
                } else {
                    VideoQualityType.select(8);
                }
                break;
        }



        // The smaller side always goes to videoWidth. For example, a current preset of 1280x720
        // gives videoWidth 720 and videoHeight 1280; equal sides take the else branch with the
        // same result.
        if(VideoQualityType.getInstance().current.width < VideoQualityType.getInstance().current.height){
            videoWidth = VideoQualityType.getInstance().current.width;
            videoHeight = VideoQualityType.getInstance().current.height;
        }else{
            videoWidth = VideoQualityType.getInstance().current.height;
            videoHeight = VideoQualityType.getInstance().current.width;
        }

        // Saved after applying, so the next loadSettings shows the last applied choice.
        PreferencesUtils.putInt(this,"mRecordDirection",direction);
        PreferencesUtils.putInt(this,"mRecordSharpNess",sharpness);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://录制按钮返回
                // The manager's return value alone decides whether recording begins and the
                // recording screen opens.
                recording = ScreenRecorderManager.getInstance().handleActivityResult(this, requestCode, resultCode, data,"");
                if (recording){
                    startRecordingActivity();
                }
                break;
            case 2://录制界面返回
                Log.d("ActivityRecordSetting","requestCode-->"+requestCode+"    resultCode-->"+resultCode);
                // Any other result code, such as a plain back cancel, leaves recording running and
                // this page open.
                if (resultCode == 1){
                    this.activityState = 1;
                    closeRecord();
                    finish();
                }else if(resultCode == 2){
                    ScreenRecorderManager.getInstance().stopRecord(this);
                    finish();
                }
                break;
        }
    }

    /********************Recording回调********************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when lockRecordButton never ran.
        if (timer != null) {
            timer.cancel();
        }
        mActivityRecordSetting = null;
    }
}
