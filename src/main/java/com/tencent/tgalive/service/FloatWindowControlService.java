package com.tencent.tgalive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs while live (ActivityLiving starts and stops it). A timer watches the display rotation and
 * posts RefreshFloatWindowTask to the main thread when it changed, so the camera float window
 * follows it; otherwise it posts IdleTask.
 */
public class FloatWindowControlService extends Service {

    //检查间隔
    private static final int CHECK_INTERVAL = 500;

    Timer timer;

    //上次检查时的屏幕方向
    int rotation;

    ControlHandler handler = new ControlHandler(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            rotation = getRotation();
            timer = new Timer();
            timer.schedule(new RotationWatchTask(this), CHECK_INTERVAL, CHECK_INTERVAL);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final int getRotation() {
        return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    /**
     * Runs the watch's tasks on the main thread.
     */
    static class ControlHandler extends Handler {
        final FloatWindowControlService service;

        ControlHandler(FloatWindowControlService service) {
            super(Looper.getMainLooper());
            this.service = service;
        }
    }

    static class RotationWatchTask extends TimerTask {
        final FloatWindowControlService service;

        RotationWatchTask(FloatWindowControlService service) {
            this.service = service;
        }

        @Override
        public void run() {
            int now = service.getRotation();
            if (now != service.rotation) {
                service.rotation = now;
                service.handler.post(new RefreshFloatWindowTask(service.handler));
            } else {
                service.handler.post(new IdleTask(service.handler));
            }
        }
    }
}
