package com.tencent.tgalive.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.tgalive.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.device.ScreenCapture;
import standin.server.AppServer;

/**
 * The host for the start and the tests: the app server's stand-in on 127.0.0.1, the app's preset
 * file pointing at it, and the steps a user takes through the screens under Robolectric.
 */
public final class AppHost {
    public static AppServer server;
    private static final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();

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

    /** A start of the app on the device (start, device): the main screen. */
    public static ActivityMain launchMain() throws IOException {
        start();
        device();
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /**
     * The rest of the device (its storage comes with start): a back camera and then a front one,
     * both mounted at 270 degrees, the manifest's permissions (granted at install, as for target
     * 22), and H.264 and AAC encoders.
     */
    static void device() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1280 * 720 * 3 / 2, 64,
                new Encoder(new byte[] {0, 0, 0, 1, 0x65}, new byte[] {0, 0, 0, 1, 0x67, 0x42, (byte) 0xC0, 0x1E, (byte) 0xDA},
                        new byte[] {0, 0, 0, 1, 0x68, (byte) 0xCE, 0x3C, (byte) 0x80})));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(8192, 64,
                new Encoder(new byte[] {(byte) 0xFF, (byte) 0xF1}, new byte[] {0x12, 0x08}, null)));
        // What the last test left running is stopped, as at a device's restart; the float windows'
        // manager keeps the first WindowManager it was given, and this app is new.
        ReflectionHelpers.setStaticField(FloatWindowManager.class, "windowManager", null);
        for (ServiceController<? extends Service> controller : services.values()) controller.destroy();
        services.clear();
    }

    /**
     * A device encoder: its output format carries the codec config (csd-0, csd-1), and each input
     * gives a short frame, the header (an H.264 IDR access unit's start, 0xFF 0xF1 for AAC) and
     * then the input's first bytes.
     */
    private static final class Encoder implements ShadowMediaCodec.CodecConfig.Codec {
        final byte[] header, csd0, csd1;

        Encoder(byte[] header, byte[] csd0, byte[] csd1) {
            this.header = header;
            this.csd0 = csd0;
            this.csd1 = csd1;
        }

        @Override
        public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
            if (csd1 != null) format.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            if (!in.hasRemaining()) return;
            out.put(header);
            while (in.hasRemaining() && out.position() < 24) out.put(in.get());
        }
    }

    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    /** The running service of that class, as the system runs the app's services (runServices). */
    public static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type.getName());
        return controller == null ? null : type.cast(controller.get());
    }

    /**
     * Runs the services the app started and stopped, as the system does: a service is created once
     * and given each start's command; stopSelf or stopService destroys it.
     */
    @SuppressWarnings("unchecked")
    static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(controller.get()).isStoppedBySelf()) services.remove(name).destroy();
        }
        for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) controller.destroy();
        }
    }

    /** Record mode on the main screen: the record settings. */
    public static ActivityRecordSetting openRecordSettings(ActivityMain main) {
        main.findViewById(R.id.radioRecord).performClick();
        return next(main, ActivityRecordSetting.class);
    }

    /** Start recording, the capture consent allowed: the recording screen. */
    public static ActivityRecording startRecording(ActivityRecordSetting setting) throws ReflectiveOperationException {
        setting.findViewById(R.id.btn_record_begin).performClick();
        answerCaptureConsent(setting, true);
        return next(setting, ActivityRecording.class);
    }

    /** Live mode on the main screen: the live settings. */
    public static ActivityLiveSetting openLiveSettings(ActivityMain main) {
        main.findViewById(R.id.radioLive).performClick();
        return next(main, ActivityLiveSetting.class);
    }

    /**
     * A new start signed in as the account: the live settings with the server's first game chosen
     * through the chooser and the title "我的直播".
     */
    public static ActivityLiveSetting liveSettings(String account) throws IOException {
        ActivityMain main = launchMain();
        signIn(main, account);
        ActivityLiveSetting setting = openLiveSettings(main);
        ActivityChooseGame chooser = openChooser(setting, R.id.iv_choose_game);
        tapGame(chooser, 0);
        returnResult(setting, chooser);
        // the screens started before
        shadowOf(setting).clearNextStartedActivities();
        setting.liveTitleEdit.setText("我的直播");
        return setting;
    }

    /** Taps the start {@code button} (live, or push to PC) and allows the screen capture: the live screen. */
    public static ActivityLiving startLive(ActivityLiveSetting setting, int button) throws ReflectiveOperationException {
        setting.findViewById(button).performClick();
        idleUntil(() -> shadowOf(setting).peekNextStartedActivityForResult() != null);
        answerCaptureConsent(setting, true);
        runServices();
        ActivityLiving living = next(setting, ActivityLiving.class);
        runServices();
        return living;
    }

    /** Live as the account from a new start, with {@link #liveSettings}: the live screen. */
    public static ActivityLiving goLive(String account) throws Exception {
        return startLive(liveSettings(account), R.id.btn_live_begin);
    }

    /** Taps the screen's game view {@code gameView}: the game chooser, once the server's games are in. */
    public static ActivityChooseGame openChooser(Activity from, int gameView) {
        from.findViewById(gameView).findViewById(R.id.mIvMask).performClick();
        ActivityChooseGame chooser = next(from, ActivityChooseGame.class);
        GridView grid = chooser.findViewById(R.id.gv_all_game);
        idleUntil(() -> grid.getCount() > 4);
        return chooser;
    }

    /** Taps the game at {@code index} of the chooser's grid of all games; returns its name. */
    public static String tapGame(ActivityChooseGame chooser, int index) {
        GridView grid = chooser.findViewById(R.id.gv_all_game);
        ViewGroup tile = (ViewGroup) grid.getAdapter().getView(index, null, grid);
        tile.findViewById(R.id.mIvMask).performClick();
        return ((TextView) tile.findViewById(R.id.tv_game_title)).getText().toString();
    }

    /** Taps the option showing that title (the CommonCV items of the recording and live screens). */
    public static void tapOption(Activity activity, String title) {
        ((View) option(activity, title).getParent()).performClick();
    }

    /** The title of the option showing that title. */
    static View option(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title, found.size() == 1);
        return found.get(0);
    }

    /** The window's surface comes up, as the device's compositor makes it. */
    public static void surfaceUp(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
            callback.surfaceChanged(view.getHolder(), 1, 180, 320);
        }
    }

    /** The user answers the screen-capture consent that {@code from} asked for. */
    public static void answerCaptureConsent(Activity from, boolean allow) throws ReflectiveOperationException {
        ShadowActivity.IntentForResult consent = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(consent.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                allow ? ScreenCapture.grant() : null);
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

    /** The lifecycle of a screen that {@link #next} showed, for the system's moves (home, return, kill). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T screen) {
        return (ActivityController<T>) screens.get(screen);
    }

    /** Destroys a screen that {@link #next} showed and that has finished, as the system does. */
    public static void destroy(Activity finished) {
        assertTrue(finished.isFinishing());
        screens.remove(finished).pause().stop().destroy();
    }

    /** Closes the screens {@link #next} showed that are still open, the last first, as at the test's end. */
    public static void closeScreens() {
        ArrayList<ActivityController<?>> open = new ArrayList<>(screens.values());
        for (int i = open.size() - 1; i >= 0; i--) open.get(i).close();
        screens.clear();
    }

    /** Hands the result that {@code child} finished with back to {@code from}, which started it. */
    public static void returnResult(Activity from, Activity child) {
        ShadowActivity result = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** Runs the main looper's clock on by that time, as the app's timers wait. */
    public static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper until the condition holds, as the app's threads and the server answer. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
