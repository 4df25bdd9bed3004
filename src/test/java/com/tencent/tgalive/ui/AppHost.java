package com.tencent.tgalive.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.tgalive.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/**
 * The host for the start and the tests: the app server's stand-in on 127.0.0.1, the app's preset
 * file pointing at it, and the steps a user takes through the screens under Robolectric.
 */
public final class AppHost {
    public static AppServer server;
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /**
     * Starts the stand-in server (once a JVM) and writes the preset file ez.txt. The device's
     * storage is mounted with 400 MB free, over the 200 MB a live start or a recording asks for.
     */
    public static void start() throws IOException {
        if (server == null) {
            server = new AppServer(SdkConstants.CONN_PORT);
            server.start();
        }
        screens.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        new File(MConstants.baseDir).mkdirs();
        try (FileWriter preset = new FileWriter(MConstants.baseDir + "ez.txt")) {
            preset.write("127.0.0.1\n127.0.0.1\n");
        }
    }

    public static ActivityMain launchMain() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** Taps "QQ登录" and answers the sign-in app with the account, then waits for the identity reply. */
    public static void signIn(ActivityMain main, String account) {
        main.findViewById(R.id.mTvLeft).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("account", account));
        shadowOf(main).clearNextStartedActivities();
        idleUntil(() -> main.isQQLogin);
        idleUntil(() -> main.userIdentityHolder.param.rsp != null);
    }

    /** The activity that {@code from} started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent.getComponent().getClassName().equals(type.getName()));
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** Destroys a screen that {@link #next} showed and that has finished, as the system does. */
    public static void destroy(Activity finished) {
        assertTrue(finished.isFinishing());
        screens.remove(finished).pause().stop().destroy();
    }

    /** Hands the result that {@code child} finished with back to {@code from}, which started it. */
    public static void returnResult(Activity from, Activity child) {
        ShadowActivity result = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** Runs the main looper until the condition holds, as the app's threads and the server answer. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
