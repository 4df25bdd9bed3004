/*
 * Runs the screen shown while the app is streaming live or syncing the screen to a PC on the local
 * network, with the mIsToPC extra read in onCreate choosing between the two. onCreate reads the
 * launch extras, locks the orientation, builds the views, starts a one-second timer, registers a
 * broadcast receiver and posts an ongoing notification; in live mode it also posts
 * LivingInitRunnable to the shared handler. The option bar sends its clicks to handleOption, and
 * each stop path opens ExitActivityForLiving, whose result onActivityResult turns into
 * closeActivity. onDestroy undoes the timer, notification, receiver and float window service set
 * up along the way.
 */
package com.tencent.tgalive.ui;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.bean.CommonViewBean;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.netproxy.GetLiveDetailProxy;
import com.tencent.tgalive.netproxy.GetLiveOnlineNumProxy;
import com.tencent.tgalive.netproxy.SetLiveDetailProxy;
import com.tencent.tgalive.service.FloatWindowControlService;
import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.MediaVideoEncoderBase;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;
import com.tencent.tgalive.utils.FirstLetterUtil;
import com.tencent.tgalive.utils.NetUtils;
import com.tencent.tgalive.utils.SPUtils;
import com.tencent.tgalive.utils.StatusBarSetUtil;
import com.tencent.tgalive.utils.ToastUtil;
import com.tencent.tgalive.widget.CommonCV;
import com.tencent.tgalive.widget.GameView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okio.ByteString;

public class ActivityLiving extends BaseActivity {

	/**
	 * Live mode counts this up from 0, while PC mode counts it down from maxCount, so there it
	 * holds the seconds left.
	 */
	int elapsedSeconds = 0;
	private LinearLayout mLlyContent;
	private CommonCV mOptionsView;
	static String TAG = "ActivityLiving";

	private GameView mIvGameHead;
	/**
	 * Request codes matched in onActivityResult, where a result of 1 from either carries the
	 * edited values.
	 */
	public static final int MODIFY_LIVE_TITLE_CODE = 2;
	public static final int MODIFY_LIVE_GAME_CODE = 3;
	private String mGameName = "";
	private String mGameID = "";
	private String mGameLogo = "";
	/**
	 * Broadcast actions that registerRateReceiver subscribes actionReceiver to.
	 */
	public static final String mCloseActivity = "com.tencent.tgalive.ui.activityliving.close";
	String mLiveName = "";

	public static final String mUpdateUploadRate = "com.tencent.tgalive.ui.rate";
	public static int ONLINE_NUM = 0;
	NotificationManager mNotificationManager;

	private boolean mIsToPC = false;
	private TextView mTvIP;
	private RelativeLayout mRlyToPCcontent;
	private RelativeLayout mRootLayout;
	TextView mTvTime;
	/**
	 * 0 locks portrait and lays the option bar out vertically; any other value locks landscape
	 * with a horizontal bar.
	 */
	int direction = 0;

	private LinearLayout mLlyReverseAll, mLlyReverse, mLlyMirrorReverse;

	TextView mTvLiveName, mTvLiveTime, mTvUpLoadRate, mTvOnlineUser;
	private Button mBtnEditName;
	private Timer countTimer;
	/**
	 * Read from the launch extras and from the game picker result; setLiveDetail sends the real
	 * game id only when this is 0.
	 */
	private int isCustom = 1;
	private int modeFlag = 1;
	/**
	 * Set false by showExitConfirm and back to true in onResume, so the pause caused by opening
	 * the exit confirmation does not post the float window task.
	 */
	boolean isActive = true;
	/**
	 * Seconds the PC mode countdown starts from.
	 */
	int maxCount = 60;
	private int rateCount = 1;
	private boolean isCameraSendingVideo = false;

	/**
	 * Loaded from SPUtils in initLiveInfo, where a true value posts the matching reverse task to
	 * the handler.
	 */
	boolean needReverse = false;
	boolean needMirrorReverse = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TLog.b(TAG, "ActivityLiving onCreate....");
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			finish();
		}
		// Missing string extras fall back to empty strings, except mGameLogo, which may be null;
		// the int extras default to 0, so a missing mDirection gives portrait and a missing
		// isCustom gives a real game id.
		mGameID = bundle.getString("mGameID", "");
		mGameName = bundle.getString("mGameName", "");
		mGameLogo = bundle.getString("mGameLogo");
		mLiveName = bundle.getString("mLiveName", "");
		mIsToPC = bundle.getBoolean("mIsToPC");
		direction = bundle.getInt("mDirection");
		isCustom = bundle.getInt("isCustom");
		if (direction == 0) {
			// 系统锁定竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.activity_living);
		StatusBarSetUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
		// initView must run before initLiveInfo, because initLiveInfo fills in views found there
		// and starts the timer whose ticks touch them.
		initView();
		initLiveInfo();
		registerRateReceiver();
		showNotification();
		// LivingInitRunnable is only started for a live stream, never in PC sync mode.
		if (!mIsToPC) {
			handler.post(new LivingInitRunnable(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume.....");
		// Re-syncs the option bar with state that may have changed while away: item 1 follows the
		// encoder's private mode and item 0 follows whether the camera float window is showing.
		// The encoder check is skipped when no encoder instance exists.
		if (MediaVideoEncoderBase.instance != null) {
			if (MediaVideoEncoderBase.instance.isPrivateMode()) {
				if (mOptionsView != null) {
					mOptionsView.setCheck(1, true);
				}
			} else {
				if (mOptionsView != null) {
					mOptionsView.setCheck(1, false);
				}
			}
		}
		if (FloatWindowManager.isCameraWindowShowing()) {
			if (mOptionsView != null) {
				mOptionsView.setCheck(0, true);
			}
		} else {
			if (mOptionsView != null) {
				mOptionsView.setCheck(0, false);
			}
		}
		isActive = true;
		// the float window task still pending from the last pause is dropped
		handler.removeCallbacks(delayedTask);
		FloatWindowManager.removeSmallAndChatWindows(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		 Log.d(TAG, "onPause.....");
		 // Leaving the screen during a live stream posts the float window task after 500 ms.
		 // onResume and onDestroy remove it again if it is still pending.
		 if (isActive&&!mIsToPC) {
			 handler.postDelayed(delayedTask, 500L);
		}

	}

	/**
	 * Starts FloatWindowControlService; onDestroy stops the same service.
	 */
	final void initFloatService() {
		TLog.b(TAG, "initFloatService....");

		Intent floatWinoowIntent = new Intent(ActivityLiving.this,
				FloatWindowControlService.class);
		startService(floatWinoowIntent);
		// 开启悬浮窗服务
		TLog.b(TAG, "开启悬浮窗服务");
	}

	private void initView() {
		TLog.b(TAG, "initview....");
		mIvGameHead = (GameView) findViewById(R.id.iv_game_head);
		mRootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

		mTvLiveName = (TextView) findViewById(R.id.tv_live_name);
		mTvLiveTime = (TextView) findViewById(R.id.tv_live_time);
		mTvUpLoadRate = (TextView) findViewById(R.id.tv_up_load_rate);
		mTvOnlineUser = (TextView) findViewById(R.id.tv_online_user);
		mBtnEditName = (Button) findViewById(R.id.mBtnEditName);
		mLlyReverseAll = (LinearLayout) findViewById(R.id.mLlyReverseAll);
		mLlyReverse = (LinearLayout) findViewById(R.id.mLlyReverse);
		mLlyMirrorReverse = (LinearLayout) findViewById(R.id.mLlyMirrorReverse);

		mBtnEditName.setOnClickListener(clickListener);
		mTvLiveName.setOnClickListener(clickListener);
		mIvGameHead.setClick(new GameViewClickListener(this));

		mRlyToPCcontent = (RelativeLayout) findViewById(R.id.mRlyToPCcontent);
		mTvIP = (TextView) findViewById(R.id.mTvIP);
		mTvTime = (TextView) findViewById(R.id.mTvTime);
		// PC mode shows the stream URL built from the device's current local IP and hides the live
		// header and game head; live mode hides the PC panel instead.
		if (mIsToPC) {

			mTvIP.setText("请在同一局域网内的PC打开播放器，输入URL：\n"
					+ "http://"+NetUtils.getLocalIpAddress(this)+":10085/ez.flv");
			mRootLayout.setVisibility(View.GONE);
			mIvGameHead.setVisibility(View.GONE);
		} else {
			mRlyToPCcontent.setVisibility(View.INVISIBLE);
		}

		// On SDK versions at or above DLApp.mSDK_20 the whole reverse group is hidden and its
		// click listeners are never attached.
		if (DLApp.mCurSDKVersion >= DLApp.mSDK_20) {
			mLlyReverseAll.setVisibility(View.GONE);
		} else {
			mLlyReverse.setOnClickListener(new ReverseClickListener(this));

			mLlyMirrorReverse.setOnClickListener(new MirrorClickListener(this));
		}

		initOptions();
	}

	private void initOptions() {
		mLlyContent = (LinearLayout) findViewById(R.id.mLlyContent);
		if (direction == 0) {
			mLlyContent.setOrientation(LinearLayout.VERTICAL);
		} else {
			mLlyContent.setOrientation(LinearLayout.HORIZONTAL);
		}
		// Item order sets the positions handleOption switches on: 0 camera, 1 private mode, 2
		// stop. Only the third item's label differs between live and PC modes.
		ArrayList<CommonViewBean> data = new ArrayList<>();
		data.add(new CommonViewBean(R.drawable.sel_ckb_opencamera, "开摄像头",
				"关摄像头"));
		data.add(new CommonViewBean(R.drawable.sel_ckb_openprivate, "开隐私模式",
				"回普通模式"));
		if (mIsToPC) {
			data.add(new CommonViewBean(R.drawable.sel_ckb_closelive, "停止同步",
					"停止同步"));
		} else {
			data.add(new CommonViewBean(R.drawable.sel_ckb_closelive, "停止直播",
					"停止直播"));
		}
		mOptionsView = new CommonCV(this, data, direction, 200);
		mOptionsView.setClick(new LivingCVClickListener(this));
		mLlyContent.addView(mOptionsView);
	}

	/**
	 * 处理item点击
	 * 
	 * @param position
	 * @param isOpen
	 */
	final void handleOption(int position, boolean isOpen) {
		switch (position) {
		case 0:
			// The requested camera state is stored before the permission check, so it holds the
			// user's choice even when permission is missing and no window is changed.
			isCameraSendingVideo = isOpen;
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				showCameraPermissionToast();
			} else {
				if (isOpen) {
					FloatWindowManager.createCameraWindow(this);
				} else {
					FloatWindowManager.removeCameraWindow(this);
				}
			}
			break;
		// isOpen is ignored for this item; enterPrivateMode is called on every click.
		case 1:
			enterPrivateMode();
			break;
		case 2:
			showExitConfirm();
			break;
		default:
			break;
		}
	}

	private void initLiveInfo() {
		// A non-empty logo URL is drawn over the game_sel background; otherwise the game head
		// shows the first letter of the game name.
		if (!TextUtils.isEmpty(mGameLogo)) {
			mIvGameHead.setBg(R.drawable.game_sel, mGameLogo);
		} else {
			mIvGameHead.setLetterBg(FirstLetterUtil.getFirstLetter(mGameName));
		}

		mTvLiveName.setText(mLiveName);
		startCountTimer();

		// Each saved flag that is true posts its task to the handler instead of running it inline.
		needReverse = SPUtils
				.getBoolean(ActivityLiving.this, "isNeedToReverse");
		needMirrorReverse = SPUtils.getBoolean(ActivityLiving.this,
				"isNeedToMirrorReverse");
		if (needReverse) {
			handler.post(new ReverseScpTask(this));
		}

		if (needMirrorReverse) {
			handler.post(new MirroringScpTask(this));
		}

	}

	private void enterPrivateMode() {
		ScreenRecorderManager.getInstance().enterPrivateMode(this);
	}

	private void showNotification() {
		// The notification is ongoing, so the user cannot swipe it away; onDestroy removes it with
		// cancelAll.
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Build the notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("TGA直播")
				.setContentText("当前ChannelID-->" + AppConfig.accountId)
				.setWhen(System.currentTimeMillis()).setTicker("TGA直播")
				.setAutoCancel(true).setOngoing(true);

		mNotificationManager.notify(100, builder.build());

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TLog.d(TAG, "onSaveInstanceState execute");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		TLog.d(TAG, "onRestoreInstanceState execute");
		ToastUtil.showToast(this, "直播异常关闭", 1000);
		closeActivity(2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case MODIFY_LIVE_TITLE_CODE:
			// A non-empty new title is sent together with the current game, but only once a
			// session id exists; otherwise the result is dropped.
			if (resultCode == 1) {
				String content = data.getStringExtra("livetitle");
				if (!TextUtils.isEmpty(content)&& Sessions.getInstance().sessionId != null) {
					setLiveDetail(MConstants.getInstance().roomId,

					ByteString.of(Sessions.getInstance().sessionId),
							PBDataUtils.toByteString(mGameID),
							PBDataUtils.toByteString(mGameName),
							PBDataUtils.toByteString(content));
				}
			}
			break;
		case MODIFY_LIVE_GAME_CODE:
			if (resultCode == 1) {
				// Missing extras come back null, and a missing isCustom defaults to 1, so the game
				// is then reported with the "other" id.
				mGameID = data.getStringExtra("gameid");
				mGameName = data.getStringExtra("gamename");
				mGameLogo = data.getStringExtra("gamelogo");
				isCustom = data.getIntExtra("isCustom", 1);

				if (!TextUtils.isEmpty(mGameLogo)) {
					mIvGameHead.setBg(R.drawable.game_sel, mGameLogo);
				} else {
					mIvGameHead.setLetterBg(FirstLetterUtil.getFirstLetter(mGameName));
				}

				// The game change is sent with the current live title, mLiveName.
				if (Sessions.getInstance().sessionId != null) {
					setLiveDetail(MConstants.getInstance().roomId,

					ByteString.of(Sessions.getInstance().sessionId),
							PBDataUtils.toByteString(mGameID),
							PBDataUtils.toByteString(mGameName),
							PBDataUtils.toByteString(mLiveName));
				}
			}
			break;
		// Only result 2 from the exit confirmation ends the screen, passing 1 to closeActivity as
		// this activity's own result; 1 and any other code keep the session running.
		case ExitActivity.EXIT_REQUEST_CODE:
			if (resultCode != 1) {
				if (resultCode == 2) {
					closeActivity(1);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 编辑点击
	 */
	View.OnClickListener clickListener = new EditNameClickListener(this);

	/*
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation instead of leaving; super.onKeyDown is never called,
		// and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
		}
		return false;
	}

	/**
	 * 显示退出确认框
	 */
	private void showExitConfirm() {
		// Cleared before the confirmation opens, so the onPause it triggers skips the float window
		// task.
		isActive = false;
		Intent intent = new Intent(ActivityLiving.this,
				ExitActivityForLiving.class);
		if (mIsToPC) {
			intent.putExtra("title", "确定要停止本次同步吗?");
		} else {
			intent.putExtra("title", "确定要停止本次直播吗?");
		}
		intent.putExtra("left", "取消");
		intent.putExtra("right", "确定");

		startActivityForResult(intent, ExitActivity.EXIT_REQUEST_CODE);
	}

	private void startCountTimer() {
		// The null check makes repeated calls do nothing until onDestroy cancels and clears the
		// timer.
		if (countTimer == null) {
			countTimer = new Timer();
			Log.d(ActivityLiving.TAG + TAG, "CountTimeSDKGre20....");
			// PC mode counts down from maxCount seconds.
			elapsedSeconds = mIsToPC ? maxCount : 0;
			TimerTask task = new TimerTask() {
				public void run() {
					if (!mIsToPC) {
						elapsedSeconds += 1;
						// Splits the count into hours, minutes and seconds; for example 3725
						// seconds gives 1, 62 % 60 = 2 and 5, shown as 01:02:05.
						int hour = elapsedSeconds / 60 / 60;
						int minute = elapsedSeconds / 60 % 60;
						int second = elapsedSeconds % 60;
						final String timeStr = String.format("%02d:%02d:%02d",
								hour, minute, second);

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mTvLiveTime.setText(timeStr);
								if (TextUtils.isEmpty(mGameID)) {
									if (!TextUtils.isEmpty(ActivityLiving.this.mGameLogo)) {
										mIvGameHead.setBg(R.drawable.game_sel,ActivityLiving.this.mGameLogo);
									} else {
										mIvGameHead.setLetterBg(FirstLetterUtil.getFirstLetter(mGameName));
									}
								}
								else {
									if (!TextUtils.isEmpty(mGameLogo)) {
										mIvGameHead.setBg(R.drawable.game_sel,
												mGameLogo);
									} else {
										mIvGameHead.setLetterBg(FirstLetterUtil
												.getFirstLetter(mGameName));
									}
								}

							}
						});

						// This is only logged; the tick goes on whether or not the room and
						// session ids are ready.
						if (MConstants.getInstance().roomId == null
								|| Sessions.getInstance().sessionId == null) {
							TLog.b(ActivityLiving.TAG,
									"硬件基础数据待初始化");
						}

					} else {
						// With maxCount 60 the first tick shows 00:00:59 and the sixtieth tick
						// reaches 0.
						elapsedSeconds -= 1;
						int hour = elapsedSeconds / 60 / 60;
						int minute = elapsedSeconds / 60 % 60;
						int second = elapsedSeconds % 60;
						final String timeStr = String.format("%02d:%02d:%02d",
								hour, minute, second);

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mTvTime.setText(timeStr);

							}
						});
						// The check is for exactly 0, so NORMAL_REQUEST is sent once, on the
						// sixtieth tick with the default maxCount.
						if (elapsedSeconds == 0) {
							handler.sendEmptyMessage(LiveConstants.NORMAL_REQUEST);
						}
					}
				}
			};
			// The first tick comes one second after the start, then one every second. A live stream
			// ticks with LivingTimerTask, which also checks the storage and the online number.
			countTimer.schedule(mIsToPC ? task : new LivingTimerTask(this), 1000L, 1000L);
		}

	}

	/**
	 * The result is set before finishing so the launching activity receives resCode.
	 */
	private void closeActivity(int resCode) {
		TLog.b(ActivityLiving.TAG, "closeActivity....");
		Intent intent = new Intent();
		setResult(resCode, intent);

		finish();
	}

	/**
	 * Registered once in onCreate and removed in onDestroy.
	 */
	private void registerRateReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(mUpdateUploadRate);
		intentFilter.addAction(mCloseActivity);

		registerReceiver(actionReceiver, intentFilter);
	}

	private void unregisterRateReceiver() {
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}
	}

	/**
	 * 显示提示
	 */
	private void showCameraPermissionToast() {
		ToastUtil.showToast(this,
				"请在:设置->应用管理->设置->选择应用->权限->开启相机权限", 3000);
	}

	/**
	 * Shared by LivingInitRunnable, the reverse tasks, the float window task and the countdown,
	 * which sends NORMAL_REQUEST to it from the timer thread.
	 */
	Handler handler = new LivingMessageHandler(this);

	/**
	 * Posted in onPause and removed in onResume and onDestroy, so it runs only if the screen stays
	 * hidden for 500 ms.
	 */
	Runnable delayedTask=new FloatWindowRunnable(this);

	private BroadcastReceiver actionReceiver = new LivingBroadcastReceiver(this);

	 @Override
	 protected void onDestroy() {
	 super.onDestroy();
	 // Cancelling stops further ticks from touching views of the destroyed activity.
	 if (countTimer != null) {
	 countTimer.cancel();
	 countTimer = null;
	 }
	 // cancelAll clears every notification this app has posted, not only the one from
	 // showNotification.
	 mNotificationManager.cancelAll();
	 unregisterRateReceiver();
	 handler.removeCallbacks(delayedTask);
	 // 关闭悬浮窗服务
	 FloatWindowManager.closeFloatWindow(this);
	 Intent floatWindowIntent = new Intent(this,
	 FloatWindowControlService.class);
	 stopService(floatWindowIntent);
	 TLog.b(TAG, "关闭悬浮窗服务");
	 TLog.b(TAG, "ActivityLiving onDestroy....");
	 }

	/**
	 * Each holder keeps one proxy and one parameter object per request type; every send overwrites
	 * the fields of that same param rather than building a new one.
	 */
	SetLiveDetailHolder setDetailHolder = new SetLiveDetailHolder();
	static class SetLiveDetailHolder {
		SetLiveDetailProxy proxy = new SetLiveDetailProxy();
		SetLiveDetailProxy.Param param = new SetLiveDetailProxy.Param();
	}

	LiveDetailHolder liveDetailHolder = new LiveDetailHolder();
	static class LiveDetailHolder {
		GetLiveDetailProxy proxy = new GetLiveDetailProxy();
		GetLiveDetailProxy.Param param = new GetLiveDetailProxy.Param();
	}

	OnlineNumHolder onlineNumHolder = new OnlineNumHolder();
	static class OnlineNumHolder {
		GetLiveOnlineNumProxy proxy = new GetLiveOnlineNumProxy();
		GetLiveOnlineNumProxy.Param param = new GetLiveOnlineNumProxy.Param();
	}

	private void setLiveDetail(ByteString liveId, ByteString userId,
			ByteString gameId, ByteString gameName, ByteString liveTitle) {
		setDetailHolder.param.userId = userId;
		// custom games are reported with the "other" game id
		if (isCustom == 0) {
			setDetailHolder.param.gameId = gameId;
		} else {
			setDetailHolder.param.gameId = PBDataUtils.toByteString("other");
		}
		setDetailHolder.param.gameName = gameName;
		setDetailHolder.param.liveTitle = liveTitle;
		setDetailHolder.proxy.send(new ModifyTitleCallback(this), setDetailHolder.param);
	}

	/**
	 * Queries the detail for the room id held in MConstants at call time; LiveDetailCallback
	 * receives the answer.
	 */
	final void requestLiveDetail() {
		liveDetailHolder.param.roomId = MConstants.getInstance().roomId;
		liveDetailHolder.proxy.send(new LiveDetailCallback(this), liveDetailHolder.param);
	}

	final void requestOnlineNum() {
		Log.d(TAG, "reqGetLiveOnlineNumData");
		// A fresh one-element list is built on each call, and nothing is sent while the room id is
		// still null.
		ArrayList<ByteString> roomIds = new ArrayList<ByteString>();
		if (MConstants.getInstance().roomId != null) {
			roomIds.add(MConstants.getInstance().roomId);

			onlineNumHolder.param.roomIds = roomIds;
			onlineNumHolder.proxy.send(new OnlineNumCallback(this), onlineNumHolder.param);
		}
	}

}
