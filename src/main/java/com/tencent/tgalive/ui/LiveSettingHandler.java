/*
 * Receives status messages on the activity's uiHandler and acts on ActivityLiveSetting. Most codes
 * only log. Code 2 tracks push state, 27 shows the speed-test dialog and 26 reports a failed speed
 * test. Code 25 finishes the start chain by fitting sharpness to the measured speed and calling
 * startPushStream.
 */
package com.tencent.tgalive.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalive.AudioRecordControllor;
import com.tencent.tgalive.tgalive.MConstant;
import com.tencent.tgalive.utils.ToastUtil;

class LiveSettingHandler extends Handler {
	final ActivityLiveSetting activity;

	LiveSettingHandler(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			Log.d("MConstant", "完全失败-1");
			break;
		case 1:
			Log.d("MConstant", "停止成功1");
			break;
		case 2:
			// arg1 95 marks the push as stopped and resets activityState to 1, so the next status
			// of this kind opens the living screen again.
			if (msg.arg1 == 95) {
				activity.isPushing = false;
				activity.activityState = 1;
			} else {
				// The activityState check makes startLivingActivity run once per push:
				// incrementing to 2 blocks repeats until a 95 resets it.
				if (activity.activityState == 1) {
					activity.startLivingActivity();
					activity.isPushing = true;
					activity.activityState++;
				}
			}
			break;
		case 3:
			Log.d("MConstant", "音频编码失败，请重新重试3");
			break;
		case 4:
			Log.d("MConstant", "连接服务器失败，正在尝试重新连接4");
			break;
		case 5:
			Log.d("MConstant", "发送数据失败，正在尝试重新连接5");
			break;
		case 7:
			Log.d("MConstant", "直播开启失败!7");
			break;
		case 8:
			if (!activity.isDestroyed()) {
				TLog.d(ActivityLiveSetting.TAG, "直播推流异常，错误码--" + msg.arg1 + "--"
						+ MConstant.getErrorInfo(msg.arg1));
				ToastUtil
						.showToast(activity,
								"直播推流异常," + MConstant.getErrorInfo(msg.arg1),
								3000);
			}
			break;
		case 10:
			Log.d("MConstant", "主进程没有启动10");
			activity.closeRequestDialog();
			ToastUtil.showToast(activity, "请开启辅助进程！",
					500);
			AudioRecordControllor.getInstance().stopAudioRecord();
			break;
		case 20:
			ToastUtil.showCustomToast(activity, " ");
			break;
		case 25:
			activity.closeRequestDialog();
			// arg1 carries the speed test level
			switch (msg.arg1) {
			case 1:
				// Levels only lower the chosen sharpness: chosen 2 with level 1 becomes 1 with a
				// toast, chosen 0 stays 0, and level 2 matches no case, so the choice is kept.
				if (activity.sharpness > 1) {
					activity.sharpness = 1;
					ToastUtil.showToast(activity, "网络状况不佳，已经切换至高清",
							1000);
				}
				break;
			case 0:
				if (activity.sharpness > 0) {
					activity.sharpness = 0;
					ToastUtil.showToast(activity, "网络状况不佳，已经切换至标清",
							1000);
				}
				break;
			case -1:
				ToastUtil.showToast(activity, "网络速度低于1M，不能开启直播",
						1000);
				// Setting -1 is what makes the check below abort the start; the dialog was already
				// closed above.
				activity.sharpness = -1;
				break;
			}

			// 网络速度不够，直播不能开启
			if (activity.sharpness == -1) {
				activity.isLiveStarting = false;
				return;
			}
			activity.applyQualityConfig();
			// The push targets speedTestUrl, the address DomainResolveTask resolved, and a
			// non-numeric AppConfig.port would throw NumberFormatException in Integer.valueOf.
			activity.startPushStream(activity.speedTestUrl,
					Integer.valueOf(AppConfig.port), AppConfig.accountId,
					AppConfig.serverType, DLApp.mCommType, DLApp.mStreamType,
					activity.isSaveVideo);
			break;
		case 26:
			if (!activity.isDestroyed()) {
				activity.closeRequestDialog();
				ToastUtil.showToast(activity, "速度测试失败不能开启直播-->"
						+ msg.arg1, 1000);
			}
			break;
		case 27:
			if (!activity.isDestroyed()) {
				activity.closeRequestDialog();
				activity.showRequestDialog("正在检测实时网速");
			}
			break;
		case 28:
			if (!activity.isDestroyed()) {
				Toast.makeText(activity, "视频保存成功", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
