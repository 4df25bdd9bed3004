/*
 * Closes the muxer's speed test and posts the result to the activity's uiHandler: what 25 with a
 * level from -1 to 2, or what 26 with the failing status code.
 */
package com.tencent.tgalive.ui;

import android.os.Message;
import android.util.Log;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.tgalive.SpeedTestCallback;

class SpeedTestResultCallback implements SpeedTestCallback {
	final ActivityLiveSetting activity;

	SpeedTestResultCallback(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onSpeedTest(int statusCode, int nSpeed) {
		Log.d(ActivityLiveSetting.TAG, "UploadSpeed  statusCode--" + statusCode + "   speed--"
				+ nSpeed);

		FLVMuxer.getInstance().SpeedTestClose();

		Message msg = new Message();
		if (statusCode == 0) {
			msg.what = 25;
			// Speed is bucketed at 1, 2 and 4 times 1024*1024: 3,000,000 is at least 2,097,152 but
			// under 4,194,304, so it gets level 1.
			if (nSpeed < 1024 * 1024)
				msg.arg1 = -1;
			else if (nSpeed < 1024 * 1024 * 2)
				msg.arg1 = 0;
			else if (nSpeed < 1024 * 1024 * 4)
				msg.arg1 = 1;
			else
				msg.arg1 = 2;

			activity.uiHandler.sendMessage(msg);
			TLog.info(ActivityLiveSetting.TAG, "测速完成");
		} else {
			msg.what = 26;
			msg.arg1 = statusCode;
			activity.uiHandler.sendMessage(msg);
			// The handler's case 26 does not clear isLiveStarting, so it is cleared here.
			activity.isLiveStarting = false;
			TLog.info(ActivityLiveSetting.TAG, "测速失败-->" + statusCode);
		}
	}
}
