/*
 * A timer task that, on each scheduled run, asks the manager to check the foreground package with
 * the stored context.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.content.Context;

import java.util.TimerTask;

class TopPackageTimerTask extends TimerTask {
	final ScreenRecorderManager manager;
	final Context context;
	TopPackageTimerTask(final ScreenRecorderManager manager, final Context context) {
		super();
		this.manager = manager;
		this.context = context;
	}
	@Override
	public void run() {
		manager.checkTopPackage(context);
	}
}
