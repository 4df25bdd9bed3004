/*
 * Turns incoming intents into one capture session. Start obtains a projection from the consent
 * result, builds one muxer with its screen and audio encoders, then prepares and starts it. Stop
 * ends recording first and then the projection. The muxer field doubles as the running flag, so a
 * second start is ignored and a repeated stop does nothing. Private mode goes through the
 * encoder's static instance, so it only acts while a screen encoder exists.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tgalive.ui.DLApp;

import java.io.IOException;

/**
 * Runs the capture: the actions ScreenRecorderManager sends (start, stop, private mode); nothing
 * pauses the capture, so a resume has nothing to do.
 * Start takes the capture consent's result and records the screen and the microphone as
 * VideoQualityType.current says, for the type in IS_LIVE.
 */
public class ScreenRecorderService extends Service {

    private static final String TAG = "ScreenRecorderService";
    private static final String BASE = "com.serenegiant.service.ScreenRecorderService.";

    private MediaProjection projection;
    private MediaMuxerWrapper muxer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch, so the call only returns.
        final String action = intent == null ? null : intent.getAction();
        Log.v(TAG, "onStartCommand:action=" + action);
        // Each action is the BASE prefix plus a suffix, and must match the sender's string
        // exactly.
        if ((BASE + "ACTION_START").equals(action)) {
            start(intent);
        } else if ((BASE + "ACTION_STOP").equals(action)) {
            stop();
            stopSelf();
        } else if ((BASE + "ENTER_PRIVATE_MODE").equals(action)) {
            // This is a flip, not a set, so two such intents restore the earlier mode; with no
            // live encoder it is ignored.
            if (MediaVideoEncoderBase.instance != null) MediaVideoEncoderBase.instance.togglePrivateMode();
        }
        // Once killed, the service is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    private void start(Intent intent) {
        // A non-null muxer means a capture is already running.
        if (muxer != null) return;
        final MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // The intent itself carries the consent data; a missing result code defaults to 0.
        projection = manager.getMediaProjection(intent.getIntExtra(BASE + "EXTRA_RESULT_CODE", 0), intent);
        if (projection == null) {
            Log.e(TAG, "no screen capture granted");
            stopSelf();
            return;
        }
        // Without the extra, the session is a recording.
        final int type = intent.getIntExtra(BASE + "IS_LIVE", DLApp.TGA_TYPE_RECORD);
        final VideoQualityType quality = VideoQualityType.current;
        try {
            muxer = new MediaMuxerWrapper(type);
            // Neither encoder is kept here; afterwards only the muxer is used, by stop.
            new MediaScreenEncoder(muxer, new EncoderLogListener(), projection, quality.width, quality.height,
                    getResources().getDisplayMetrics().densityDpi, type);
            new MediaAudioEncoder(muxer, new EncoderLogListener(), type);
            muxer.prepare();
            muxer.startRecording();
        } catch (IOException e) {
            Log.e(TAG, "start", e);
            // Releases whatever was set up before the failure, including the projection.
            stop();
            stopSelf();
        }
    }

    private void stop() {
        // Recording stops before the projection that feeds the screen encoder is stopped.
        if (muxer != null) {
            muxer.stopRecording();
            muxer = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cleans up if the service is destroyed without a stop action.
        stop();
        super.onDestroy();
    }
}
