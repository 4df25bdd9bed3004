/*
 * A handler bound to the given looper that turns message code 1000 into a setupVirtualDisplay call
 * on the capture callback and passes every other code to the base Handler.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MediaScreenEncoderHandler extends Handler {
	final MediaScreenEncoder.ScreenCaptureHandler callback;
	final MediaScreenEncoder encoder;
	MediaScreenEncoderHandler(final MediaScreenEncoder.ScreenCaptureHandler callback, final Looper looper, final MediaScreenEncoder encoder) {
		super(looper);
		this.callback = callback;
		this.encoder = encoder;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			callback.setupVirtualDisplay();
			break;
		default:
			super.handleMessage(msg);
		}
	}

}
