/*
 * Builds the large floating control panel with a back button and three toggles for camera, chat
 * and privacy. Each toggle's checked state and label are seeded once, at construction, from
 * FloatWindowManager's camera and chat references and from the encoder's frame buffer manager, so
 * a newly opened panel matches what is live. The back button, and any touch that reaches
 * onTouchEvent, swap this panel for the small window through FloatWindowManager. Toggle changes
 * are handed to listener objects that receive this view and the context.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.MediaVideoEncoderBase;
import com.tencent.tgalive.utils.ViewClickArea;

public class FloatWindowBigView extends LinearLayout {

	/**
	 * 记录大悬浮窗的宽度
	 */
	public static int bigWindowWidth;

	/**
	 * 记录大悬浮窗的高度
	 */
	public static int bigWindowHeight;
	
	/**
	 * 上下文对象
	 */
	private Context context;
	
	Handler handler = new Handler();
	
	TextView chatText;
	
	TextView cameraText;
	
	TextView privacyText;

	CheckBox chatCheckBox;

	CheckBox cameraCheckBox;
	
	CheckBox privacyCheckBox;
	
	public FloatWindowBigView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.float_window_big, this);
		View view = findViewById(R.id.big_window_layout);
		// These statics are filled from the inflated layout's own params and are read by
		// FloatWindowManager.createBigWindow right after it constructs this view, so they hold
		// real values only once an instance exists.
		bigWindowWidth = view.getLayoutParams().width;
		bigWindowHeight = view.getLayoutParams().height;
		Button back = (Button) findViewById(R.id.back);
		cameraCheckBox = (CheckBox) findViewById(R.id.mCkbopenCamera);
		chatCheckBox = (CheckBox) findViewById(R.id.mCkbopenChat);
		privacyCheckBox = (CheckBox) findViewById(R.id.mCkbopenPrivacy);
		//设置热区
		ViewClickArea.expandCheckBoxTouchArea(back, 200, 200, 200, 200);
		ViewClickArea.expandCheckBoxTouchArea(cameraCheckBox, 200, 200, 200, 200);
		ViewClickArea.expandCheckBoxTouchArea(chatCheckBox, 200, 200, 200, 200);
		ViewClickArea.expandCheckBoxTouchArea(privacyCheckBox, 200, 200, 200, 200);
		cameraText = (TextView) findViewById(R.id.mTvopenCamera);
		chatText = (TextView) findViewById(R.id.mTvopenChat);
		privacyText = (TextView) findViewById(R.id.mTvopenPrivacy);
		// States are seeded before the change listeners are attached further down, so these
		// setChecked calls do not reach those listeners.
		if (FloatWindowManager.isCameraWindowShowing()){
			cameraCheckBox.setChecked(true);
			cameraText.setText("关摄像头");
		} else {
			cameraCheckBox.setChecked(false);
			cameraText.setText("开摄像头");
		}
		if (FloatWindowManager.isChatWindowShowing()){
			chatCheckBox.setChecked(true);
			chatText.setText("关闭聊天");
		} else {
			chatCheckBox.setChecked(false);
			chatText.setText("开启聊天");
		}
		// When no frame buffer manager exists yet, privacy mode is shown as off.
		if (MediaVideoEncoderBase.frameBufferMgr != null && MediaVideoEncoderBase.frameBufferMgr.isPrivateMode()){
			privacyCheckBox.setChecked(true);
			privacyText.setText("关隐私模式");
		} else {
			privacyCheckBox.setChecked(false);
			privacyText.setText("开隐私模式");
		}
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击返回的时候，移除大悬浮窗，创建小悬浮窗
				TLog.b("FloatWindowBigView","back click");
				TLog.b("FloatWindowBigView","removeBigWindow");
				// The big window is removed before the small one is created, so the two panels are
				// never shown together.
				FloatWindowManager.removeBigWindow(context);
				TLog.b("FloatWindowBigView","createSmallWindow");
				FloatWindowManager.createSmallWindow(context);
			}
		});
		
		cameraCheckBox.setOnCheckedChangeListener(new CameraToggleListener(this, context));

		chatCheckBox.setOnCheckedChangeListener(new ChatToggleListener(this, context));
		
		privacyCheckBox.setOnCheckedChangeListener(new PrivacyToggleListener(this, context));
		
		view.setOnClickListener(new BigViewClickListener(this));
		
	}

	/**
	 * Any touch that arrives here collapses the panel back to the small window, and returning true
	 * consumes the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		FloatWindowManager.removeBigWindow(context);
		FloatWindowManager.createSmallWindow(context);
		return true;
	}
}
