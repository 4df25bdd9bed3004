/*
 * Logs each encoder's prepare and stop callbacks at verbose level under the ScreenRecorderService
 * tag and does nothing else.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.util.Log;

final class EncoderLogListener implements MediaEncoder.MediaEncoderListener {
	@Override
	public void onPrepared(final MediaEncoder encoder) {
		Log.v("ScreenRecorderService", "onPrepared:encoder=" + encoder);
	}

	@Override
	public void onStopped(final MediaEncoder encoder) {
		Log.v("ScreenRecorderService", "onStopped:encoder=" + encoder);
	}
}
