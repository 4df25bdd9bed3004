/*
 * Controls screen recording by sending start, stop, resume and private-mode intents to
 * ScreenRecorderService, and by polling the foreground app. On Lollipop and later, startCapture
 * only launches the system capture-permission dialog. The caller must then pass the activity
 * result to handleActivityResult, which starts the service with the granted data and begins
 * monitoring. Older versions start the service at once with result code -1. While monitoring, a
 * TopPackageTimerTask calls checkTopPackage every 100 ms on the Timer thread. stopRecord sends the
 * stop action and cancels the timer.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.Log;

import com.tencent.common.log.TLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScreenRecorderManager {

    private static String TAG = "NewAPI_ScreenRecorderManager";
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static ScreenRecorderManager instance = null;

    private Timer timer;
    private TimerTask timerTask;


    /**
     * Packages whose return to the foreground sends a resume. The list keeps insertion order and
     * allows duplicates, and stopRecord never clears it.
     */
    private ArrayList<String> monitoredPackages = new ArrayList<>();
    private String lastTopPackage;
    private String targetPackage;
    /**
     * Copied into every start intent as the IS_LIVE extra.
     */
    private int isLive = 0;

    public static ScreenRecorderManager getInstance()
    {
        if( instance == null)
        {
            instance = new ScreenRecorderManager();
        }
        return instance;
    }


    /**
     * Returns false only when launching the permission activity throws; for example, a context
     * that is not an Activity fails the cast inside the try. A true result means the dialog was
     * launched, not that permission was granted. The request code 1 used here must match the check
     * in handleActivityResult.
     */
    public boolean startCapture( Context context, int isLive) {
        // Stored before the branch because the start intent may be built later, in
        // handleActivityResult, and reads this field.
        this.isLive = isLive;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            final Intent intent = manager.createScreenCaptureIntent();

            // 通过startActivityForResult来调起系统的录屏权限请求，
            // 当用户点击允许后，将返回的Result和Intent传递给服务
            try{
                ((Activity)context).startActivityForResult(intent, 1);
            }
            catch (Exception e){
                e.printStackTrace();
                TLog.d(TAG, "手机没有录屏权限");
                return  false;
            }
        } else {
            startRecordLegacy(context, isLive);
        }

        return  true;
    }

    /**
     * Starts the service with result code -1 and no projection data, then starts polling. The
     * IS_LIVE extra comes from the field that startCapture set.
     */
    public void startRecordLegacy(Context context, int isLive) {
        sendStartIntent( context, -1, null);

        startMonitor(context);
    }

    /**
     * Acts only on request code 1 with RESULT_OK. It forwards the grant data, adds the
     * targetPackage argument (not the field) to the monitored list, and starts polling. Any other
     * result returns false and changes nothing.
     */
    public boolean handleActivityResult(Context context, int requestCode, int resultCode, Intent data ,String targetPackage){
        boolean bOK = false;
        Log.v(TAG,"onActivityResult:resultCode=" + resultCode + ",data=" + data);
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {

            sendStartIntent( context, resultCode, data);
            // Must run before startMonitor, which seeds lastTopPackage from the first monitored
            // package.
            addMonitoredPackage(targetPackage);
            startMonitor(context);
            bOK = true;
        }

        return bOK;
    }

    /**
     * Sends the stop action before cancelling the timer. monitoredPackages and lastTopPackage are
     * kept, so a later start appends to the same list.
     */
    public void stopRecord(Context context) {
        final Intent intent = new Intent(context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_STOP");
        context.startService(intent);
        cancelTimers();
    }

    public void enterPrivateMode(Context context) {
        final Intent intent = new Intent(context, ScreenRecorderService.class);
        intent.setAction( "com.serenegiant.service.ScreenRecorderService.ENTER_PRIVATE_MODE");
        context.startService(intent);
    }

    /**
     * A null name is stored as well, but it never matches in isMonitored because equals(null) is
     * false.
     */
    public void addMonitoredPackage(final String packageName) {
        if (monitoredPackages != null) {
            monitoredPackages.add(packageName);
        }
    }

    /**
     * Both references are nulled because a cancelled java.util.Timer cannot schedule again, so
     * startMonitor must build a fresh one.
     */
    private void cancelTimers(){
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Keeps an existing Timer but always replaces the task, so repeated calls leave one polling
     * task: the first run comes after 10 ms, then one every 100 ms.
     */
    private void startMonitor(final Context context) {

        // 这里设置一个定时器，对top应用进行检测，变回监控应用时继续录像
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new TopPackageTimerTask( this, context);
        timer.schedule(timerTask, 10, 100);

        // With an empty list, lastTopPackage keeps its previous value. On a first start it stays
        // null, and checkTopPackage then never acts.
        if (monitoredPackages != null && monitoredPackages.size() > 0) {
            lastTopPackage = monitoredPackages.get(0);
        }
    }

    /**
     * Acts only when both package names are known and differ. A monitored package coming to the
     * top sends a resume; any other change is only logged. lastTopPackage then moves to the
     * current name, so each change is handled once. Example: last p1 (monitored), current p2 logs
     * pause and sets last to p2; a later tick seeing p1 sends resume.
     */
    final void checkTopPackage(final Context context) {
        final String currentTopPackage = getTopPackage(context);
        if (lastTopPackage != null && currentTopPackage != null && !lastTopPackage.equals(currentTopPackage)) {
            if (isMonitored(currentTopPackage)) {
                Log.d(TAG, "handleTopPkg to resume record");
                final Intent intent = new Intent(context, ScreenRecorderService.class);
                intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_RESUME");
                context.startService(intent);
            } else {
                Log.d(TAG, "handleTopPkg to pause record");
            }
            lastTopPackage = currentTopPackage;
        }
    }

    private boolean isMonitored(String packageName) {
        boolean monitored = false;
        if (monitoredPackages != null && packageName != null) {
            for (int i = 0; i < monitoredPackages.size(); i++) {
                if (packageName.equals(monitoredPackages.get(i))) {
                    return true;
                }
            }
        }
        return monitored;
    }

    /**
     * On Lollipop and later this returns the processName of the first foreground process whose
     * reflected processState matches. It returns null if reflection fails or nothing matches. On
     * older versions the value is the top activity's package name.
     */
    public static String getTopPackage(Context context)
    {
        String topPackageName = null;
        Field processStateField = null;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return topPackageName;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
                } catch (Exception e) {
                    return topPackageName;
                }
                ActivityManager.RunningAppProcessInfo currentInfo = null;
                List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
                if (appList != null && !appList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo app : appList) {
                        if (app != null && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            Integer state = null;
                            try {
                                // A read failure on any foreground process ends the whole scan
                                // with null, even if other processes remain.
                                state = processStateField.getInt(app);
                            } catch (Exception e) {
                                return topPackageName;
                            }
                            if (state != null) {
                                if (state == 2) {
                                    currentInfo = app;
                                    break;
                                }
                            }
                        }
                    }
                    if (currentInfo != null) {
                        topPackageName = currentInfo.processName;
                    }
                }
            } else {
                // getRunningTasks(1) yields at most the most recent task, and the package of its
                // top activity is used.
                List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
                if (taskInfo != null && !taskInfo.isEmpty()) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = taskInfo.get(0);
                    ComponentName component = runningTaskInfo.topActivity;
                    if (component != null) {
                        topPackageName = component.getPackageName();
                    }
                }
            }
        }

        return topPackageName;
    }

    /**
     * Only stores the value; handleActivityResult uses its own argument instead of this field.
     */
    public void setTargetPackage(String targetPackage){
        this.targetPackage = targetPackage;
    }

    /**
     * Every start intent carries the result code and the current isLive value. When data is
     * non-null, putExtras merges all of its extras, so the permission result reaches the service
     * too. On the legacy path, with data null, only the two extras are sent.
     */
    private void sendStartIntent( Context context, final int resultCode, final Intent data) {
        final Intent intent = new Intent(context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_START");
        intent.putExtra("com.serenegiant.service.ScreenRecorderService.EXTRA_RESULT_CODE", resultCode);
        intent.putExtra("com.serenegiant.service.ScreenRecorderService.IS_LIVE", isLive);
        if (data != null) {
            intent.putExtras(data);
        }
        context.startService(intent);
    }
}
