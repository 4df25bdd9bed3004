/*
 * Drives the going-live flows end to end through AppHost: goLive, or liveSettings with startLive,
 * brings up the settings and living screens for an account, and AppHost.server holds the app and
 * media servers the client talks to. Assertions read the media server's FLV stream file through
 * the tags helper, which walks FLV tag headers, and idleUntil loops wait for background work
 * before toasts, screens and server responses are checked. Tests that stop the media server or set
 * a system property undo it in a finally block, so a failed wait still leaves the server running
 * and the property cleared for later tests; tearDown closes the screens after each test.
 */
package com.tencent.tgalive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.service.FloatWindowManager;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.MediaVideoEncoderBase;
import com.tencent.tgalive.utils.NetUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Going live, each job from the app's start: signed in as an anchor, a game and a title chosen,
 * then live against the stand-in app and media servers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Robolectric's application, used for the notification service and the device's local IP
     * address.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppHost.closeScreens();
    }

    @Test
    public void startLiveStreamsVideoAndAudioToTheMediaServerAndShowsTheNotification() throws Exception {
        ActivityLiving screen = AppHost.goLive("60001");
        File stream = AppHost.server.media.streamFile(AppConfig.accountId);
        // Waits until the stream file holds both video tags (type 9) and audio tags (type 8); a
        // file not yet written just reads as no tags.
        AppHost.idleUntil(() -> !tags(stream, 9).isEmpty() && !tags(stream, 8).isEmpty());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 100 carries the channel id taken from AppConfig.accountId.
        assertEquals("当前ChannelID-->" + AppConfig.accountId,
                shadowOf(shadowOf(notifications).getNotification(100)).getContentText().toString());
        assertEquals("我的直播", screen.mTvLiveName.getText().toString());
    }

    @Test
    public void anAccountWithoutLiveRightsIsRefused() throws Exception {
        ActivityLiveSetting screen = AppHost.liveSettings("60002");
        // The property is set only after the settings screen is open and is held just for the
        // start click and its wait.
        System.setProperty("standin.notAnchors", "60002");
        try {
            screen.findViewById(R.id.btn_live_begin).performClick();
            // The wait is on the apply-live response being filled, after which the refusal toast
            // is read.
            AppHost.idleUntil(() -> screen.applyLiveHolder.param.rsp != null);
        } finally {
            System.clearProperty("standin.notAnchors");
        }
        assertEquals("该帐号尚未开通直播权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSpeedTestStopsTheStart() throws Exception {
        ActivityLiveSetting screen = AppHost.liveSettings("60003");
        // With the media server stopped before the click, the speed test fails and the start ends
        // on the toast with -->9000.
        AppHost.server.media.stop();
        try {
            screen.findViewById(R.id.btn_live_begin).performClick();
            AppHost.idleUntil(() -> "速度测试失败不能开启直播-->9000".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppHost.server.media.start();
        }
        // No next activity was started, so the living screen never opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theLiveScreenShowsElapsedTimeUploadRateAndEvery30sTheOnlineNumberAndAStorageWarning() throws Exception {
        ActivityLiving screen = AppHost.goLive("60004");
        AppHost.idleUntil(() -> screen.mTvUpLoadRate.getText().toString().matches("[1-9][0-9]*KB/S"));
        AppHost.idleUntil(() -> "00:00:02".equals(screen.mTvLiveTime.getText().toString()));
        // The online number stays empty until the 30th tick.
        assertEquals("", screen.mTvOnlineUser.getText().toString());
        // the clock put 27 s on: the next tick is the 30th, which asks the server
        screen.elapsedSeconds = 29;
        // The next tick makes the screen ask the server for the online number, which comes back as
        // "0" with the clock at 00:00:30.
        AppHost.idleUntil(() -> screen.mTvOnlineUser.length() > 0);
        assertEquals("0", screen.mTvOnlineUser.getText().toString());
        assertEquals("00:00:30", screen.mTvLiveTime.getText().toString());

        // 100 MB free on the 60th tick, under the 200 MB asked for: a warning, and the live goes on
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 25600, 25600);
        // ShadowStatFs counts 4096-byte blocks, so 25600 available blocks are 25600 × 4096 =
        // 104857600 bytes, the 100 MB above; setting the count to 59 makes the next tick the 60th.
        screen.elapsedSeconds = 59;
        AppHost.idleUntil(() -> "00:01:00".equals(screen.mTvLiveTime.getText().toString()));
        assertEquals("磁盘存储空间不足200M，请及时清理", ShadowToast.getTextOfLatestToast());
        // The storage toast leaves the living screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editingTheTitleWhileLiveChangesItOnTheServerAndTheScreen() throws Exception {
        ActivityLiving screen = AppHost.goLive("60005");
        screen.findViewById(R.id.tv_live_name).performClick();
        ActivityModifyTitle edit = AppHost.next(screen, ActivityModifyTitle.class);
        // The edit screen starts with the current title.
        assertEquals("我的直播", edit.titleEdit.getText().toString());
        edit.titleEdit.setText("晚上");
        edit.findViewById(R.id.btn_finish).performClick();
        assertEquals("输入不能不能少于3个汉字、字母或数字", ShadowToast.getTextOfLatestToast());
        // A two-character title gets its toast and the edit screen stays open.
        assertFalse(edit.isFinishing());

        edit.titleEdit.setText("晚上好直播");
        edit.findViewById(R.id.btn_finish).performClick();
        AppHost.returnResult(screen, edit);
        AppHost.idleUntil(() -> "晚上好直播".equals(screen.mTvLiveName.getText().toString()));
        // The new title is checked both on screen and in the live detail response from the server.
        assertEquals("晚上好直播", PBDataUtils.toStr(screen.liveDetailHolder.param.rsp.live_title));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheGameWhileLiveChangesTheServersLiveDetail() throws Exception {
        ActivityLiveSetting setting = AppHost.liveSettings("60006");
        ActivityLiving screen = AppHost.startLive(setting, R.id.btn_live_begin);
        ActivityChooseGame choose = AppHost.openChooser(screen, R.id.iv_game_head);
        // tapGame returns the name of the game it tapped at position 1; it must differ from the
        // settings' game for the server check below to show a change.
        String game = AppHost.tapGame(choose, 1);
        assertFalse(game.equals(setting.gameName));
        AppHost.returnResult(screen, choose);
        // Waits for the live detail response, which has the new game and still the original title.
        AppHost.idleUntil(() -> screen.liveDetailHolder.param.rsp != null);
        assertEquals(game, PBDataUtils.toStr(screen.liveDetailHolder.param.rsp.game_name));
        assertEquals("我的直播", PBDataUtils.toStr(screen.liveDetailHolder.param.rsp.live_title));
    }

    @Test
    public void theOptionBarTurnsPrivateModeAndTheCameraOnAndOff() throws Exception {
        ActivityLiving screen = AppHost.goLive("60007");
        File stream = AppHost.server.media.streamFile(AppConfig.accountId);
        AppHost.idleUntil(() -> !tags(stream, 9).isEmpty());
        // Before private mode the latest video frame is a real one, not the grey placeholder.
        assertFalse(isPlaceholder(last(tags(stream, 9))));
        AppHost.tapOption(screen, "开隐私模式");
        // runServices lets the service work the option starts run, so the encoder's private flag
        // is set by the time it is asserted.
        AppHost.runServices();
        assertTrue(MediaVideoEncoderBase.instance.isPrivateMode());
        // the frames sent since are the placeholder: grey all over
        int sent = tags(stream, 9).size();
        // More than two video tags past the count taken at the switch, with the last one grey,
        // show the placeholder is now being streamed.
        AppHost.idleUntil(() -> tags(stream, 9).size() > sent + 2 && isPlaceholder(last(tags(stream, 9))));
        Thread.sleep(600);
        AppHost.tapOption(screen, "回普通模式");
        AppHost.runServices();
        assertFalse(MediaVideoEncoderBase.instance.isPrivateMode());

        AppHost.tapOption(screen, "开摄像头");
        assertTrue(FloatWindowManager.isCameraWindowShowing());
        Thread.sleep(600);
        AppHost.tapOption(screen, "关摄像头");
        assertFalse(FloatWindowManager.isCameraWindowShowing());
    }

    @Test
    public void stoppingTheLiveClosesTheStreamAndKeepsTheVideo() throws Exception {
        // Rounded down to the whole second, e.g. 1700000123456 ms gives 1700000123000, so a file
        // whose modified time is kept in whole seconds still counts as made after the start.
        long since = System.currentTimeMillis() / 1000 * 1000;
        ActivityLiveSetting screen = AppHost.liveSettings("60008");
        // Ticking the save box is what makes the recording be kept as an mp4.
        screen.findViewById(R.id.ckb_savesd).performClick();
        ActivityLiving live = AppHost.startLive(screen, R.id.btn_live_begin);
        AppHost.idleUntil(() -> MediaVideoEncoderBase.instance != null);
        // The back key opens ExitActivityForLiving, whose mBtnRight confirms the stop.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ExitActivityForLiving exit = AppHost.next(live, ExitActivityForLiving.class);
        exit.findViewById(R.id.mBtnRight).performClick();
        AppHost.returnResult(live, exit);
        // Results go back innermost first, exit to living and living to settings; only then does
        // the settings screen toast and finish.
        AppHost.returnResult(screen, live);
        assertEquals("视频保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        AppHost.destroy(screen);
        // Destroying the settings lets the muxer and encoder shut down; once both report closed,
        // exactly one non-empty mp4 made since the start must exist.
        AppHost.idleUntil(() -> !ReflectionHelpers.<Boolean>getField(FLVMuxer.getInstance(), "mIsCreate"));
        AppHost.idleUntil(() -> MediaVideoEncoderBase.instance == null);
        File[] videos = new File(MConstants.videoDir).listFiles(f -> f.getName().endsWith(".mp4") && f.lastModified() >= since);
        assertTrue(videos.length == 1 && videos[0].length() > 0);
    }

    @Test
    public void pushToPcShowsTheDevicesUrlWhereTheStreamIsServedAndClosesWhenTheCountdownEnds() throws Exception {
        ActivityLiving screen = AppHost.startLive(AppHost.liveSettings("60009"), R.id.mBtnToPC);
        // The stream is served on the device's local IP, port 10085, path ez.flv, and the mTvIP
        // text ends with that URL after a newline.
        String url = "http://" + NetUtils.getLocalIpAddress(app) + ":10085/ez.flv";
        assertTrue(((TextView) screen.findViewById(R.id.mTvIP)).getText().toString().endsWith("\n" + url));
        byte[] head = new byte[3];
        try (DataInputStream in = new DataInputStream(new URL(url).openStream())) {
            in.readFully(head);
        }
        // The first three bytes of any FLV file are the ASCII signature "FLV", so reading them
        // shows the stream is served.
        assertEquals("FLV", new String(head, "US-ASCII"));
        // The countdown reads 00:00:59 after its first tick; after elapsedSeconds is set to 2 the
        // screen finishes with the timer at 00:00:00.
        AppHost.idleUntil(() -> "00:00:59".equals(screen.mTvTime.getText().toString()));
        screen.elapsedSeconds = 2;
        AppHost.idleUntil(screen::isFinishing);
        assertEquals("00:00:00", screen.mTvTime.getText().toString());
    }

    @Test
    public void aSendFailureStopsTheLiveAndClosesTheScreenWithItsMessage() throws Exception {
        ActivityLiveSetting setting = AppHost.liveSettings("60010");
        ActivityLiving screen = AppHost.startLive(setting, R.id.btn_live_begin);
        // Data in the stream file shows frames are flowing before the server is stopped, so the
        // failure is a send failure rather than a failed start.
        AppHost.idleUntil(() -> AppHost.server.media.streamFile(AppConfig.accountId).length() > 0);
        AppHost.server.media.stop();
        try {
            AppHost.idleUntil(screen::isFinishing);
        } finally {
            AppHost.server.media.start();
        }
        assertEquals("直播推流异常,发送数据帧失败", ShadowToast.getTextOfLatestToast());
        // The failure also ends pushing on the settings screen that started the live.
        assertFalse(setting.isPushing);
    }

    /** The bodies of the FLV file's tags of the type (8 audio, 9 video) written so far. */
    private static List<byte[]> tags(File flv, int type) {
        List<byte[]> bodies = new ArrayList<>();
        try {
            byte[] b = Files.readAllBytes(flv.toPath());
            // The 9-byte FLV header and 4-byte first previous-tag size put the first tag at 13;
            // each tag is an 11-byte header, its body and a 4-byte previous-tag size, so the next
            // starts at p + 15 + size, e.g. a 20-byte body at 13 puts the next tag at 48.
            for (int p = 13, size; p + 11 <= b.length; p += 15 + size) {
                // Bytes p+1 to p+3 hold the body size as 24-bit big-endian; masking each with 0xff
                // stops a byte of 0x80 or more from sign-extending into the other bytes.
                size = (b[p + 1] & 0xff) << 16 | (b[p + 2] & 0xff) << 8 | b[p + 3] & 0xff;
                // A tag whose body is still being written is skipped, and its too-large end also
                // ends the loop.
                if (b[p] == type && p + 11 + size <= b.length) {
                    bodies.add(Arrays.copyOfRange(b, p + 11, p + 11 + size));
                }
            }
        } catch (IOException e) {
            // not written yet
        }
        return bodies;
    }

    private static byte[] last(List<byte[]> list) {
        // Throws on an empty list; each caller first waits for at least one video tag.
        return list.get(list.size() - 1);
    }

    /** A video tag whose frame (after the AVC tag header, the NAL length and type) is all 128. */
    private static boolean isPlaceholder(byte[] body) {
        // Offset 10 skips the 5-byte AVC tag header, the 4-byte NAL length and the 1-byte NAL
        // type: 5 + 4 + 1 = 10.
        for (int i = 10; i < body.length; i++) {
            if (body[i] != (byte) 128) {
                return false;
            }
        }
        // A body of 10 bytes or fewer has no frame bytes and so is not counted as a placeholder.
        return body.length > 10;
    }
}
