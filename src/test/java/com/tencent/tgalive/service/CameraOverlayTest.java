/*
 * Goes from the main screen to the recording screen, taps the camera option and checks the
 * FloatWindowService overlay it starts: once the overlay's surface comes up the camera previews,
 * and a move on the icon places the camera view around the touch point.
 */
package com.tencent.tgalive.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.tencent.tgalive.ui.ActivityMain;
import com.tencent.tgalive.ui.ActivityRecording;
import com.tencent.tgalive.ui.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraOverlayTest {

    @Test
    public void cameraOverlayWhileRecordingShowsTheFrontCameraAndFollowsADrag() throws Exception {
        ActivityMain main = AppHost.launchMain();
        ActivityRecording recording = AppHost.startRecording(AppHost.openRecordSettings(main));
        AppHost.tapOption(recording, "开摄像头");
        // The service shows up only once runServices, called in each round of idleUntil, has
        // delivered the start.
        AppHost.idleUntil(() -> AppHost.service(FloatWindowService.class) != null);
        FloatWindowService overlay = AppHost.service(FloatWindowService.class);

        AppHost.surfaceUp(overlay.mSfvPreview);
        assertTrue(shadowOf(overlay.mCamera).isPreviewing());

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_MOVE at (300, 500) with no DOWN before it. A 200 by 100 view would be
        // expected at x = 300 - 100 = 200 and y = 500 - 50 - 25 = 425: centred on the touch, and
        // 25 higher.
        overlay.mBtnIcon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 500, 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.mLlCameraView.getLayoutParams();
        assertEquals(300 - overlay.mLlCameraView.getWidth() / 2, params.x);
        assertEquals(500 - overlay.mLlCameraView.getHeight() / 2 - 25, params.y);
    }
}
