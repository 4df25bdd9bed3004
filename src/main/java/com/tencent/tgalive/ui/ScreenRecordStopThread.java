/*
 * On its own thread, stops screen recording for the activity and then closes the FLVMuxer
 * singleton, in that order.
 */
package com.tencent.tgalive.ui;

import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderManager;

class ScreenRecordStopThread extends Thread {
	final ActivityLiveSetting activity;

	ScreenRecordStopThread(ActivityLiveSetting activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScreenRecorderManager.getInstance().stopRecord(activity);
		FLVMuxer.getInstance().close();
	}
}
