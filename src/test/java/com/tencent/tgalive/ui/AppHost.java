package com.tencent.tgalive.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.tgalive.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/**
 * The host for the start and the tests: the app server's stand-in on 127.0.0.1, the app's preset
 * file pointing at it, and the steps a user takes through the screens under Robolectric.
 */
public final class AppHost {
    public static AppServer server;

    /** Starts the stand-in server (once a JVM) and writes the preset file ez.txt. */
    public static void start() throws IOException {
        if (server == null) {
            server = new AppServer(SdkConstants.CONN_PORT);
            server.start();
        }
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
        return Robolectric.buildActivity(type, intent).setup().get();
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
