/*
 * Runs a live stream through AppHost, leaves the live screen as the home key does, and checks the
 * float windows that appear, found by class among the views of the shadow WindowManager. The tests
 * cover the ball, the panel and its toggles, chat lines, the online number, the arrow, leaving the
 * room, a rejoin after a lost join, rotation of the camera window, and quick switches that must
 * show no window. Room state is read through the static ActivityLiving.ONLINE_NUM, which
 * awaitOnline resets and polls, so tests must not overlap.
 */
package com.tencent.tgalive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.service.FloatWindowBigView;
import com.tencent.tgalive.service.FloatWindowCameraView;
import com.tencent.tgalive.service.FloatWindowChatView;
import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.service.FloatWindowSmallView;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.MediaVideoEncoderBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;

/**
 * The float windows of a live stream, each job from the live screen as the user leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowsTest {
    /**
     * Used for the window manager that window searches and for resources such as the smiley
     * strings.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Closes every screen that AppHost.next showed, the last first, so nothing left open
        // carries into the next test.
        AppHost.closeScreens();
    }

    @Test
    public void leavingTheLiveScreenShowsTheBallAndTheChatWindowAndReturningRemovesThem() throws Exception {
        // Each test signs in with its own account number from a fresh start.
        ActivityLiving screen = AppHost.goLive("50001");
        leave(screen);
        assertNotNull(window(FloatWindowSmallView.class));
        assertNotNull(window(FloatWindowChatView.class));
        // The same controller brings the screen back, and both windows are then expected gone.
        AppHost.controller(screen).start().resume();
        assertNull(window(FloatWindowSmallView.class));
        assertNull(window(FloatWindowChatView.class));
    }

    @Test
    public void theBallOpensThePanelWhoseTogglesSwitchCameraChatAndPrivateModeAndBackReturnsToTheBall() throws Exception {
        ActivityLiving screen = AppHost.goLive("50002");
        leave(screen);
        // Once the ball is tapped, the panel is expected to replace it.
        FloatWindowBigView panel = tapBall();
        assertNull(window(FloatWindowSmallView.class));
        // the game behind keeps the touches outside the panel and the focus
        int outside = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Masking with both flags checks that each is set and ignores any other flag.
        assertEquals(outside, ((WindowManager.LayoutParams) panel.getLayoutParams()).flags & outside);

        panel.findViewById(R.id.mCkbopenCamera).performClick();
        FloatWindowCameraView cameraWindow = window(FloatWindowCameraView.class);
        // its surface comes up, as the device's compositor makes it: the front camera's mirrored preview
        AppHost.surfaceUp(ReflectionHelpers.getField(cameraWindow, "surfaceView"));
        // With the front camera mounted at 270 degrees in AppHost.device, the preview is expected
        // turned by 90.
        assertEquals(90, shadowOf((Camera) ReflectionHelpers.getField(cameraWindow, "camera")).getDisplayOrientation());
        // The clock is run on between two taps of the same toggle, as between a user's taps.
        AppHost.idleFor(Duration.ofSeconds(2));
        panel.findViewById(R.id.mCkbopenCamera).performClick();
        assertNull(window(FloatWindowCameraView.class));

        panel.findViewById(R.id.mCkbopenChat).performClick();
        // The chat window is up since the leave, so the first tap of its toggle removes it.
        assertNull(window(FloatWindowChatView.class));
        AppHost.idleFor(Duration.ofSeconds(1));
        panel.findViewById(R.id.mCkbopenChat).performClick();
        assertNotNull(window(FloatWindowChatView.class));

        assertFalse(MediaVideoEncoderBase.instance.isPrivateMode());
        panel.findViewById(R.id.mCkbopenPrivacy).performClick();
        // The privacy state is checked only after runServices has delivered any service start that
        // the tap made.
        AppHost.runServices();
        assertTrue(MediaVideoEncoderBase.instance.isPrivateMode());
        AppHost.idleFor(Duration.ofSeconds(1));
        panel.findViewById(R.id.mCkbopenPrivacy).performClick();
        AppHost.runServices();
        assertFalse(MediaVideoEncoderBase.instance.isPrivateMode());

        // Back closes the panel and shows the ball again.
        panel.findViewById(R.id.back).performClick();
        assertNull(window(FloatWindowBigView.class));
        assertNotNull(window(FloatWindowSmallView.class));
    }

    @Test
    public void chatLinesAndGiftsPushedToTheRoomShowOneALineWithNickAndSmileys() throws Exception {
        ActivityLiving screen = AppHost.goLive("50003");
        FloatWindowChatView chat = leave(screen);
        // Waiting for one viewer in the room makes sure the chat window has joined before anything
        // is pushed.
        awaitOnline(screen, 1);
        // The first Chinese smiley value from the resources; it is expected to show as exactly one
        // ImageSpan.
        String smiley = app.getResources().getStringArray(R.array.smiley_values_ch)[0];
        AppHost.server.push("alice: hi " + smiley);
        TextView content = chat.findViewById(R.id.mTvContent);
        AppHost.idleUntil(() -> content.getText().toString().startsWith("alice: hi "));
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);

        // A gift is expected as a line starting with the sender's nick, with the gift's name in
        // it; with the earlier chat line the list then holds two entries.
        AppHost.server.push("gift bob: rose");
        AppHost.idleUntil(() -> content.getText().toString().startsWith("bob: "));
        assertTrue(content.getText().toString().contains("rose"));
        assertEquals(2, ((ListView) chat.findViewById(R.id.mLvChatContent)).getAdapter().getCount());
    }

    @Test
    public void theRoomHelloOnTheServersIntervalShowsTheOnlineNumber() throws Exception {
        ActivityLiving screen = AppHost.goLive("50004");
        // ONLINE_NUM is static and outlives a test, so it is reset to make the window's first text
        // "0".
        ActivityLiving.ONLINE_NUM = 0;
        FloatWindowChatView chat = leave(screen);
        TextView online = chat.findViewById(R.id.mTvOnlineNum);
        assertEquals("0", online.getText().toString());
        awaitOnline(screen, 1);
        // asked again, so that the reply to the hello sent on joining is in too
        awaitOnline(screen, 1);
        // Still "0" at 29 seconds and "1" at 30: the window's number only changes on the hello,
        // whose 30000 ms interval NetworkTest expects from the server.
        AppHost.idleFor(Duration.ofSeconds(29));
        assertEquals("0", online.getText().toString());
        AppHost.idleFor(Duration.ofSeconds(1));
        assertEquals("1", online.getText().toString());
    }

    @Test
    public void theArrowShowsAndHidesTheList() throws Exception {
        ActivityLiving screen = AppHost.goLive("50005");
        FloatWindowChatView chat = leave(screen);
        awaitOnline(screen, 1);
        View list = chat.findViewById(R.id.mLvChatContent);
        TextView content = chat.findViewById(R.id.mTvContent);
        AppHost.server.push("carol: hello");
        AppHost.idleUntil(() -> content.length() > 0);
        // Before the arrow is tapped, only the single line of content shows and the list is
        // hidden.
        assertEquals(View.GONE, list.getVisibility());
        chat.findViewById(R.id.mCkbArrowIcon).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // With the list shown the single line is emptied; hiding it again shows the last line.
        assertEquals("", content.getText().toString());
        chat.findViewById(R.id.mCkbArrowIcon).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("carol: hello", content.getText().toString());
    }

    @Test
    public void stoppingTheLiveLeavesTheRoom() throws Exception {
        ActivityLiving screen = AppHost.goLive("50006");
        leave(screen);
        awaitOnline(screen, 1);
        // Destroying the live screen takes every float window down, and the room's count is then
        // expected to drop back to 0.
        AppHost.controller(screen).destroy();
        assertFalse(FloatWindowManager.isAnyWindowShowing());
        awaitOnline(screen, 0);
    }

    @Test
    public void aLostRoomJoinIsRejoinedAfterTheConnLoginIsRedone() throws Exception {
        ActivityLiving screen = AppHost.goLive("50007");
        FloatWindowChatView chat;
        // The leave happens while the engine points at the silent port, so the room join goes
        // unanswered; the engine is moved back to the conn port before the socket closes.
        try (ServerSocket silent = new ServerSocket(0)) {
            NetworkEngine.shareEngine().connect("127.0.0.1", silent.getLocalPort());
            chat = leave(screen);
            NetworkEngine.shareEngine().connect("127.0.0.1", SdkConstants.CONN_PORT);
        }
        // the join sent to the silent server times out: the conn login is redone, then the join
        AppHost.idleFor(Duration.ofSeconds(21));
        awaitOnline(screen, 1);
        // A push after the rejoin reaching the chat window shows the room is joined again.
        AppHost.server.push("dave: back");
        TextView content = chat.findViewById(R.id.mTvContent);
        AppHost.idleUntil(() -> "dave: back".equals(content.getText().toString()));
    }

    @Test
    public void theCameraWindowOpenedInLandscapeIsWideAndFollowsARotation() throws Exception {
        ActivityLiving screen = AppHost.goLive("50008");
        leave(screen);
        // the phone turned: the display is wider than high
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        try {
            tapBall().findViewById(R.id.mCkbopenCamera).performClick();
            // The same LayoutParams object is kept, so the later wait sees the change the rotation
            // makes.
            WindowManager.LayoutParams camera = (WindowManager.LayoutParams) window(FloatWindowCameraView.class).getLayoutParams();
            int width = camera.width;
            int height = camera.height;
            assertTrue(width + "x" + height, width > height);
            // the rotation watch, every 500 ms, sees the landscape before the phone turns back
            Thread.sleep(1000);
            AppHost.idleFor(Duration.ofMillis(100));
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
            // The wait ends once the sides have swapped, e.g. a 400 by 300 window turning 300 by
            // 400.
            AppHost.idleUntil(() -> camera.width == height);
            assertEquals(width, camera.height);
        } finally {
            // Portrait is restored even when an assertion fails.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
            RuntimeEnvironment.setQualifiers("+port");
        }
    }

    @Test
    public void aQuickSwitchAwayAndBackBringsNoFloatWindowOverTheLiveScreenOrItsPages() throws Exception {
        ActivityLiving screen = AppHost.goLive("50009");
        switchAwayAndBack(screen);
        // Tapping the title opens the page for changing it, which is then switched away from and
        // back.
        screen.findViewById(R.id.tv_live_name).performClick();
        switchAwayAndBack(AppHost.next(screen, ActivityModifyTitle.class));
        // The chooser opened from the live screen's own game view.
        ActivityChooseGame chooser = AppHost.openChooser(screen, R.id.iv_game_head);
        switchAwayAndBack(chooser);
        // the custom game, the last in the grid
        AppHost.tapGame(chooser, chooser.allGames.size() - 1);
        // Tapping the custom game opens its page, the last one checked.
        switchAwayAndBack(AppHost.next(chooser, ActivityCustomGame.class));
    }

    /** The page is left and shown again within the 500 ms after which leaving shows the float windows. */
    private void switchAwayAndBack(Activity page) throws InterruptedException {
        // Pause, 100 ms on the looper, then resume: the page is back well within the delay.
        AppHost.controller(page).pause();
        AppHost.idleFor(Duration.ofMillis(100));
        AppHost.controller(page).resume();
        // Both the wall clock and the looper clock are then run past the delay, so a show that the
        // resume left pending would have happened by the checks.
        Thread.sleep(700);
        AppHost.idleFor(Duration.ofMillis(500));
        assertNull(page.getClass().getSimpleName(), window(FloatWindowSmallView.class));
        assertNull(page.getClass().getSimpleName(), window(FloatWindowChatView.class));
    }

    /** Leaves the live screen, as the home key does; the chat window then joins the room. */
    private FloatWindowChatView leave(ActivityLiving screen) {
        // Pause then stop is what the home key does; the 500 ms runs the looper past the delay
        // that shows the float windows.
        AppHost.controller(screen).pause().stop();
        AppHost.idleFor(Duration.ofMillis(500));
        return window(FloatWindowChatView.class);
    }

    /** Asks for the room's online number, as the live screen's timer does, until it is {@code n}. */
    private static void awaitOnline(ActivityLiving screen, int n) throws InterruptedException {
        for (int i = 0; ; i++) {
            // -1 marks that no answer has come in, so the wait ends only on a new reply, 0
            // included.
            ActivityLiving.ONLINE_NUM = -1;
            screen.requestOnlineNum();
            AppHost.idleUntil(() -> ActivityLiving.ONLINE_NUM != -1);
            if (ActivityLiving.ONLINE_NUM == n) {
                return;
            }
            // At most 51 requests 100 ms apart; on timing out the message gives the last number
            // seen.
            assertTrue("online number " + ActivityLiving.ONLINE_NUM, i < 50);
            Thread.sleep(100);
        }
    }

    private FloatWindowBigView tapBall() {
        View ball = window(FloatWindowSmallView.class).findViewById(R.id.mBtnIcon);
        // Down and up at the same point and time make a tap, not a drag.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        return window(FloatWindowBigView.class);
    }

    /**
     * Returns the first added view of that class, or null when no such window is showing, which is
     * what the assertNull checks rely on.
     */
    private <T extends View> T window(Class<T> type) {
        WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }
}
