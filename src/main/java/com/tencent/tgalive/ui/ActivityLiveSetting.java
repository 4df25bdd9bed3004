/*
 * Collects the settings for a live broadcast (title, game, portrait or landscape, one of three
 * quality levels, save-to-file, and PC or server target), restores them from preferences on open
 * and writes them back before a stream starts. Listener, task and callback objects built with
 * `this` reach the package-visible steps: validateInput, tryStartLive, applyQualityConfig,
 * speedTest, applyLiveWithSession, setLiveDetail and startPushStream. startPushStream creates the
 * FLVMuxer with a status callback, then starts screen capture. Capture and the living screen
 * report back through onActivityResult. The flags isPushing and isLiveStarting are shared across
 * these steps and decide whether toggleLive starts or stops a stream and whether a new start is
 * refused.
 */
package com.tencent.tgalive.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.netproxy.ApplyLiveProxy;
import com.tencent.tgalive.netproxy.SetLiveDetailProxy;
import com.tencent.tgalive.tgalive.MConstant;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalive.RecordCallback;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;
import com.tencent.tgalive.tgalivenoroot.VideoQualityType;
import com.tencent.tgalive.utils.FirstLetterUtil;
import com.tencent.tgalive.utils.PreferencesUtils;
import com.tencent.tgalive.utils.ScreenSize;
import com.tencent.tgalive.utils.StorageUtil;
import com.tencent.tgalive.utils.ToastUtil;
import com.tencent.tgalive.widget.GameView;

import okio.ByteString;

/**
 *主播--直播设置页面类
 */
public class ActivityLiveSetting extends CommonTitleBaseActivity {
    /**
     * Log tag shared by the TLog and Log calls in this class.
     */
    static String TAG = "ActivityLiveSetting";
    /**
     * 是否开始推流
     */
    boolean isPushing = false;
    /**
     * 横竖模式
     */
    int direction = 0;
    /**
     * 分辨率选择
     */
    int sharpness = 1;
    /**
     * 存储视频文件
     */
    private CheckBox saveToSdCheckBox;
    /**
     * 输入直播口号
     */
    EditText liveTitleEdit;
    /**
     * 开始直播
     */
    private Button startLiveButton;
    /**
     * 电脑推流
     */
    private Button toPcButton;
    /**
     * 横屏
     */
    RadioButton horizontalRadio;
    /**
     * 竖屏
     */
    RadioButton verticalRadio;
    /**
     * 标准分辨率
     */
    RadioButton normalQualityRadio;
    /**
     * 高清分辨率
     */
    RadioButton highQualityRadio;
    /**
     * 超清分辨率
     */
    RadioButton hdQualityRadio;
    /**
     * 游戏选择按钮
     */
    private GameView gameView;
    /**
     * 游戏名称显示
     */
    private TextView gameNameView;
    /**
     * 游戏名称
     */
    String gameName = "";
    /**
     * 游戏Logo
     */
    private String gameLogo = "";
    /**
     * mGameID
     */
    String gameId = "";
    /**
     * isCustom
     */
    private int customGameFlag = 1;
    /**
     * 是否推流到PC
     */
    boolean isToPc = false;
    /**
     * 默认宽
     */
    private int liveWidth = 960;
    /**
     * 默认高
     */
    private int liveHeight = 540;
    /**
     * 是否保存文件开关
     */
    boolean isSaveVideo = false;
    /**
     * Reset to 1 when the living screen (request code 10) returns.
     */
    int activityState = 1;
    String pushUrl;
    /**
     * Address passed to FLVMuxer.SpeedTest; it stays null until something assigns it.
     */
    String speedTestUrl = null;
    /**
     * Guard read by validateInput so a second start is refused while one is in progress;
     * tryStartLive and startPushStream clear it.
     */
    boolean isLiveStarting = false;
    /**
     * Filled from ScreenSize in loadSettings.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_livesetting;
    }

    @Override
    protected void initTitle() {
        TLog.log(TAG, "ActivityLiveSetting  create.....");

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.mipmap.icon_back);
        leftIcon.setOnClickListener(new LiveSettingCloseListener(this));
        centerText.setText("直播设置");
        centerText.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initView() {
        mActivityLiveSetting = this;
        //关闭桌面录屏页面
        if (ActivityRecordSetting.mActivityRecordSetting != null) {
            ActivityRecordSetting.mActivityRecordSetting.finish();
        }

        // The radio listeners are attached in initViews, before loadSettings runs, so restoring
        // the checked state in loadSettings also fires those listeners.
        initViews();
        loadSettings();
        setListeners();
    }

    private void initViews() {
        saveToSdCheckBox = (CheckBox) findViewById(R.id.ckb_savesd);
        liveTitleEdit = (EditText) findViewById(R.id.et_live_title);
        startLiveButton = (Button) findViewById(R.id.btn_live_begin);
        toPcButton = (Button) findViewById(R.id.mBtnToPC);

        gameView = (GameView) findViewById(R.id.iv_choose_game);
        // Placeholder background; loadSettings replaces it with the saved game's logo, its first
        // letter, or the add-game image.
        gameView.setBg(R.drawable.game_sel, "0");
        gameNameView = (TextView) findViewById(R.id.mTvGameName);

        initDirectionRadios();
        initQualityRadios();
    }

    //设置横竖屏
    private void initDirectionRadios() {
        horizontalRadio = (RadioButton) findViewById(R.id.mRbHorizontal);
        verticalRadio = (RadioButton) findViewById(R.id.mRbVertical);
        horizontalRadio.setOnCheckedChangeListener(new HorizontalCheckListener(this));
        verticalRadio.setOnCheckedChangeListener(new VerticalCheckListener(this));
    }

    //设置画质
    private void initQualityRadios() {
        normalQualityRadio = (RadioButton) findViewById(R.id.mRbNormal);
        highQualityRadio = (RadioButton) findViewById(R.id.mRbHigh);
        hdQualityRadio = (RadioButton) findViewById(R.id.mRbHD);
        normalQualityRadio.setOnCheckedChangeListener(new QualityStandardListener(this));
        highQualityRadio.setOnCheckedChangeListener(new QualityHighListener(this));
        hdQualityRadio.setOnCheckedChangeListener(new QualityUltraListener(this));
    }

    //从配置文件中读取相关设置
    private void loadSettings() {
        screenWidth = ScreenSize.getScreenWidth(this);
        screenHeight = ScreenSize.getScreenHeight(this);

        gameName = PreferencesUtils.getString(this,"mGameName","");
        gameLogo = PreferencesUtils.getString(this,"mGameLogo","");
        gameId = PreferencesUtils.getString(this,"mGameID","");
        // With the default of 1, a game with no stored flag counts as custom, so setLiveDetail
        // sends "other" as its game id.
        customGameFlag = PreferencesUtils.getInt(this,"isCustom",1);
        direction = PreferencesUtils.getInt(this,"mDirection",0);
        sharpness = PreferencesUtils.getInt(this,"curVidoeSharpNess",1);
        Log.d(TAG,"mGameName--"+gameName);
        Log.d(TAG,"mGameLogo--"+gameLogo);
        Log.d(TAG,"mGameID--"+gameId);
        if (!TextUtils.isEmpty(gameName)) {
            // With a saved game name, the saved logo is shown if there is one; otherwise the first
            // letter of the name is drawn instead.
            gameNameView.setText(gameName);

            if (!TextUtils.isEmpty(gameLogo)) {
                gameView.setBg(R.drawable.game_sel, gameLogo);
            } else {
                gameView.setLetterBg(FirstLetterUtil.getFirstLetter(gameName));
            }

        } else {
            gameView.setBg(R.drawable.game_add_sel);
        }

        //direction为0时竖屏，否则横屏
        if (direction == 0) {
            // Checking the radio here also runs its change listener, so the listener sees the
            // restored value.
            verticalRadio.setChecked(true);
        } else {
            horizontalRadio.setChecked(true);
        }

        // Quality codes are 0 standard, 1 high and 2 ultra. Any other stored value falls back to
        // the high radio, so a corrupt preference still leaves one option checked.
        switch (sharpness) {
            case 0:
                normalQualityRadio.setChecked(true);
                break;
            case 1:
                highQualityRadio.setChecked(true);
                break;
            case 2:
                hdQualityRadio.setChecked(true);
                break;
            default:
                highQualityRadio.setChecked(true);
                break;
        }
    }

    //设置4个按钮点击事件
    private void setListeners() {
        //直播按钮
        startLiveButton.setOnClickListener(new StartLiveClickListener(this));
        //PC直播按钮
        toPcButton.setOnClickListener(new StartTestLiveClickListener(this));
        //保存视频按钮
        saveToSdCheckBox.setOnCheckedChangeListener(new FlagCheckListener(this));
        //游戏选择
        gameView.setClick(new GameChooseListener(this));
    }

    //检查直播名字、游戏、辅助进程、存储空间以及是否正在开启直播
    final boolean validateInput() {
        // Checks run in a fixed order and only the first failure is toasted. For example, the
        // title "ab" passes the empty check, fails the length check, and the game is never looked
        // at. The length counts chars, so three Chinese characters pass.
        if (TextUtils.isEmpty(liveTitleEdit.getText().toString())) {
            ToastUtil.showToast(this, "直播名字不能为空", 1000);
        } else if (liveTitleEdit.getText().toString().length() < 3) {
            ToastUtil.showToast(this, "输入不能少于3个汉字、字母或数字", 1000);
        }
        else if (TextUtils.isEmpty(gameName)) {
            ToastUtil.showToast(this, "游戏不能为空", 1000);
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP  && FLVMuxer.getInstance().TGAScpGetType()==-1)
        {
            ToastUtil.showToast(this, "Android5.0以下版本请启动辅助进程", 1000);
        }else if(StorageUtil.getAvailableSpace() < StorageUtil.maxCacheBytes){
            ToastUtil.showToast(this, "存储空间低于200M，请先清理再直播", 1000);
        }
        else if (isLiveStarting) {
            ToastUtil.showToast(this, "直播开启中请稍后", 1000);
        } else {
            return true;
        }
        return false;
    }

    //检查权限
    private boolean checkPermissions() {
        PackageManager pm = getPackageManager();
        String packageName = "com.tencent.tgalive.tgalive";
        // Storage is checked before audio, so when both are missing the user only sees the storage
        // message until it is granted.
        if (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(this, "请在:设置->应用管理->设置->选择应用->权限->开启存储；开启直播功能", 3000);
        }
        else if((pm.checkPermission("android.permission.RECORD_AUDIO", packageName) != PackageManager.PERMISSION_GRANTED)){
            ToastUtil.showToast(this, "请在:设置->应用管理->设置->选择应用->权限->开启录音；开启直播功能", 3000);
        }else{
            return true;
        }
        return false;
    }

    //尝试开始直播
    final void tryStartLive() {
        // Permissions are checked only from DLApp.mSDK_23 on. On failure isLiveStarting is cleared
        // so the guard in validateInput does not block the next attempt.
        if ((DLApp.mCurSDKVersion >= DLApp.mSDK_23) && !checkPermissions()) {
            isLiveStarting = false;
        } else {
            toggleLive();
        }
    }

    //直播配置，按清晰度和横竖屏选择画质类型
    final void applyQualityConfig() {
        // Picks a VideoQualityType from sharpness and direction: portrait uses 2, 3, 4 and
        // landscape uses 6, 7, 8. For example, sharpness 1 with direction 1 selects 7. An unknown
        // sharpness selects nothing and keeps the previous type.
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
            default:
                break;
        }
        // liveWidth always gets the smaller side and liveHeight the larger, whatever the
        // orientation. A 1280x720 type gives liveWidth 720 and liveHeight 1280.
        if (VideoQualityType.getInstance().current.width < VideoQualityType.getInstance().current.height) {
            liveWidth = VideoQualityType.getInstance().current.width;
            liveHeight = VideoQualityType.getInstance().current.height;
        } else {
            liveWidth = VideoQualityType.getInstance().current.height;
            liveHeight = VideoQualityType.getInstance().current.width;
        }
        // These global AppConfig values are read later by speedTest, so this method has to run
        // first for the speed test to hit the port matching the PC or server choice.
        if (isToPc) {
            AppConfig.port = AppConfig.serverPort;
            AppConfig.serverType = AppConfig.pcServerType;
        } else {
            AppConfig.port = AppConfig.backupPort;
            AppConfig.serverType = AppConfig.backupServerType;
        }
        // Saving here means the choices made for this stream are the ones restored next time the
        // screen opens.
        saveSettings();
    }

    final void startLivingActivity() {
        Log.d("startActivityLiving", "!@#$%^&*()_");
        // Request code 10 marks the return from the living screen in onActivityResult, which then
        // closes this screen.
        Intent intent = new Intent(this, ActivityLiving.class);
        Bundle bundle = new Bundle();
        bundle.putString("mGameID",gameId);
        bundle.putString("mGameName",gameName);
        bundle.putString("mGameLogo",gameLogo);
        bundle.putString("mLiveName",liveTitleEdit.getText().toString());
        bundle.putBoolean("mIsToPC",isToPc);
        bundle.putInt("mDirection",direction);
        bundle.putInt("isCustom",customGameFlag);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);
    }


    //开启或停止直播
    private void toggleLive() {
        // When idle, a DomainResolveTask begins the start sequence. When pushing, the stream is
        // stopped and isPushing cleared; message 28 goes to uiHandler only if saving was on.
        if (!isPushing) {
            new DomainResolveTask(this).execute();
        } else {
            stopPushStream();
            isPushing = false;
            if (isSaveVideo) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(28);
                }
            }
        }
    }

    final void speedTest() {
        TLog.log(TAG, "开始测速");
        // The session token is turned into a string and passed to the speed test as rand_key.
        String rand_key = PBDataUtils.toStr(MConstants.getInstance().token);
        FLVMuxer.getInstance().SpeedTest(new SpeedTestResultCallback(this), speedTestUrl, Integer.valueOf(AppConfig.port), rand_key);
    }

    //推流
    final boolean startPushStream(String url, int port, String channelId, int serverType, int commType, int streamType, boolean isScpOpen) {
        boolean ret = false;
        // Cleared first so the "starting" guard is released whether muxer creation succeeds or
        // fails.
        isLiveStarting = false;
        // A fixed 16-byte cookie is used only for PC pushes; server pushes replace it with the
        // cookie held in MConstants.
        byte[] cookie = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        if (isToPc) {
            TLog.log(TAG, "准备推流到PC");
        } else {
            cookie = MConstants.getInstance().cookie.toByteArray();
            TLog.log(TAG, "准备推流到服务");
        }
        Log.d(TAG, "aa-->");
        // Muxer status events go to RecordStatusCallback. Capture is started only if this returns
        // true.
        ret = FLVMuxer.getInstance().create(new RecordStatusCallback(), url, port, channelId, cookie, commType, streamType, serverType);
        if (ret) {
            // The only difference between the branches is the mode passed to startCapture: 2 when
            // isScpOpen is set, 1 otherwise.
            if(isScpOpen)
            {
                if (!ScreenRecorderManager.getInstance().startCapture(this,2)) {
                    ret = false;
                    ToastUtil.showToast(this, "手机没有录屏权限", 1000);
                }else {
                    // Only below Lollipop does a successful capture start the living screen and
                    // set isPushing here. On later versions both happen in onActivityResult under
                    // request code 1, from the result of handleActivityResult.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                        startLivingActivity();
                        isPushing = true;
                    }
                    TLog.log(TAG, "FLVMuxer create 创建成功");
                }
            }
            else
            {
                if (!ScreenRecorderManager.getInstance().startCapture(this,1)) {
                    ret = false;
                    ToastUtil.showToast(this, "手机没有录屏权限", 1000);
                }else {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                        startLivingActivity();
                        isPushing = true;
                    }
                    TLog.log(TAG, "FLVMuxer create 创建成功");
                }
            }

        } else {
            ret = false;
            ToastUtil.showToast(this, "FLVMuxer create 失败", 1000);
            TLog.log(TAG, "FLVMuxer create 创建失败");
        }
        return ret;
    }

    //停止推流，后台释放所有资源
    private void stopPushStream() {
        // Teardown runs on a separate thread, so this returns before the release has finished.
        new ScreenRecordStopThread(this).start();
        TLog.log(TAG, "推流关闭");
    }

    /**
     * Bitrate updates are rebroadcast with the action "com.tencent.tgalive.ui.rate" and an
     * updateRate extra. A receive failure sends message 8 to uiHandler and, if a stream is live,
     * stops it and broadcasts a close to the living screen.
     */
    private class RecordStatusCallback implements RecordCallback {
        @Override
        public void onStatus(int statusCode, int arg1) {
            if (statusCode == MConstant.STATUS_NETWORK_BITRATE) {
                Intent it = new Intent();
                it.setAction("com.tencent.tgalive.ui.rate");
                it.putExtra("updateRate",arg1);
                Log.d("updateRate","@@  "+arg1);
                sendBroadcast(it);
            } else if (statusCode == MConstant.STATUS_NETWORK_RECEIVE_FAIL) {
                Log.e(TAG, "statusCode -->" + statusCode);
                // Skips posting to the handler once the activity is destroyed.
                if (!isDestroyed()) {
                    Message msg = new Message();
                    msg.what = 8;
                    msg.arg1 = arg1;
                    uiHandler.sendMessage(msg);
                }
                // toggleLive takes its stop branch here because isPushing is true, and it resets
                // isPushing before the close broadcast is sent.
                if (isPushing) {
                    toggleLive();
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.tencent.tgalive.ui.activityliving.close");
                    mIntent.putExtra("index", 0);
                    sendBroadcast(mIntent);
                }
            }
        }
    }

    //保存配置
    private void saveSettings() {
        // The keys, including "curVidoeSharpNess" as spelled, must match loadSettings or the saved
        // values will not be read back.
        PreferencesUtils.putString(this,"mGameName",gameName);
        PreferencesUtils.putString(this,"mGameLogo",gameLogo);
        PreferencesUtils.putString(this,"mGameID",gameId);
        PreferencesUtils.putInt(this,"mDirection",direction);
        PreferencesUtils.putInt(this,"curVidoeSharpNess",sharpness);
        PreferencesUtils.putInt(this,"isCustom",customGameFlag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 is the capture result. isPushing is taken directly from
                // handleActivityResult, and the living screen opens only when that is true.
                isPushing = ScreenRecorderManager.getInstance().handleActivityResult(this, requestCode, resultCode, data,"");
                if (isPushing) {
                    startLivingActivity();
                }
                break;
            case 2:
                // From the game picker, resultCode 1 carries the chosen game and resultCode 2
                // closes this screen.
                if (resultCode == 1) {
                    gameId = data.getStringExtra("gameid");
                    gameName = data.getStringExtra("gamename");
                    gameLogo = data.getStringExtra("gamelogo");
                    int screen = data.getIntExtra("screenmode",1);
                    Log.d(TAG,"mDirection111-->"+screen);
                    // A screenmode of 0 maps to direction 1 (landscape); every other value,
                    // including the default 1, maps to portrait. Checking the radio also fires its
                    // listener.
                    if( screen == 0){
                        direction = 1;
                        horizontalRadio.setChecked(true);
                    }else{
                        direction = 0;
                        verticalRadio.setChecked(true);
                    }
                    customGameFlag = data.getIntExtra("isCustom",1);
                    Log.d(TAG,"mDirection222-->"+direction);
                    gameNameView.setText(gameName);
                    // An empty logo falls back to a letter drawn from the game name, the same rule
                    // loadSettings uses.
                    if (TextUtils.isEmpty(gameLogo)) {
                        gameView.setLetterBg(FirstLetterUtil.getFirstLetter(gameName));
                    } else {
                        gameView.setBg(R.drawable.game_sel, gameLogo);
                    }
                }
                else if (resultCode == 2) {
                    finish();
                }
                break;
            case 10:
                activityState = 1;
            /*直播结束返回后，如保存了视频则给出提示*/
                Log.d("resultCode","resultCode22--"+resultCode);
                // Only a resultCode of 1 with saving enabled shows the saved toast. This screen
                // finishes on every return from the living screen.
                if(resultCode==1) {
                    if (isSaveVideo) {
                        Toast.makeText(this, "视频保存成功", Toast.LENGTH_SHORT).show();
                    }
                }
                finish();
                break;
        }
    }




    //申请直播间
    final void applyLiveWithSession() {
        byte[] uid = Sessions.getInstance().sessionId;
        byte[] stKey = Sessions.getInstance().stBuf;
        // Without both a session id and an st buffer no request is sent and the user is asked to
        // log in again.
        if (uid == null || stKey == null) {
            ToastUtil.showToast(this, "登录状态异常，请重新登录!", 2000);
            return;
        }
        // The whole of each array is wrapped as a ByteString and written into the shared request
        // param before sending.
        applyLiveHolder.param.userId = ByteString.of(uid, 0, uid.length);
        applyLiveHolder.param.stKey = ByteString.of(stKey, 0, stKey.length);
        applyLiveHolder.proxy.send(new ApplyLiveCallback(this), applyLiveHolder.param);
    }


    //设置直播详情
    final void setLiveDetail(ByteString roomNum, ByteString userId, ByteString mGameId, ByteString mGameName, ByteString mLiveName) {
        setLiveDetailHolder.param.userId = userId;
        // Only a flag of 0 (a listed game) sends the real game id; any other value sends "other".
        if(customGameFlag==0) {
            setLiveDetailHolder.param.gameId = mGameId;
        }else{
            setLiveDetailHolder.param.gameId = PBDataUtils.toByteString("other");
        }
        setLiveDetailHolder.param.gameName = mGameName;
        setLiveDetailHolder.param.liveTitle = mLiveName;
        setLiveDetailHolder.proxy.send(new SetLiveDetailCallback(this), setLiveDetailHolder.param);
    }

    /**
     * Created with the instance, so it exists before any callback posts to it. It handles what
     * codes 8 and 28.
     */
    Handler uiHandler = new LiveSettingHandler(this);

    /**
     * Static handle set in initView and cleared in onDestroy, so other screens can reach and
     * finish this one, the same way this screen finishes ActivityRecordSetting.
     */
    public static Activity mActivityLiveSetting = null;

    @Override
    protected void onDestroy() {
        // stopPushStream runs on every destroy, even if nothing was pushed. The static handle is
        // cleared only after super.onDestroy.
        closeRequestDialog();
        stopPushStream();
        super.onDestroy();
        mActivityLiveSetting = null;
        TLog.log(TAG, "ActivityLiveSetting  onDestroy.....");
    }

    /**
     * Each instance owns one proxy and one param object. Every setLiveDetail call overwrites the
     * param's fields instead of building a new one, and ApplyLiveHolder follows the same pattern.
     */
    static class SetLiveDetailHolder {
        SetLiveDetailProxy proxy = new SetLiveDetailProxy();
        SetLiveDetailProxy.Param param = new SetLiveDetailProxy.Param();
    }

    static class ApplyLiveHolder {
        ApplyLiveProxy proxy = new ApplyLiveProxy();
        ApplyLiveProxy.Param param = new ApplyLiveProxy.Param();
    }

    ApplyLiveHolder applyLiveHolder = new ApplyLiveHolder();
    SetLiveDetailHolder setLiveDetailHolder = new SetLiveDetailHolder();
}
