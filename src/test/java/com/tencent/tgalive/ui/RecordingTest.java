/*
 * Robolectric tests drive the screen-recording flow from a freshly launched main screen. The flow
 * runs through the settings screen, the capture consent answer, the recording screen, the exit
 * confirmation and the recorder service. AppHost helpers open screens, hand results back down the
 * stack and idle until a condition holds. New videos are found by listing the video folder before
 * and after each run, and low storage is set up through the StatFs shadow.
 */
package com.tencent.tgalive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.ScreenRecorderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    ActivityMain main;

    @Before
    public void setUp() throws Exception {
        main = AppHost.launchMain();
    }

    @Test
    public void recordSettingsAreKeptAndShownAgain() throws Exception {
        ActivityRecordSetting setting = AppHost.openRecordSettings(main);
        setting.horizontalRadio.performClick();
        setting.ultraRadio.performClick();
        setting.recordButton.performClick();
        AppHost.answerCaptureConsent(setting, false);

        ActivityRecordSetting again = AppHost.openRecordSettings(main);
        assertTrue(again.horizontalRadio.isChecked() && !again.verticalRadio.isChecked());
        assertTrue(again.ultraRadio.isChecked() && !again.highRadio.isChecked() && !again.normalRadio.isChecked());
    }

    @Test
    public void recordingSavesAnMp4WithVideoAndAudio() throws Exception {
        List<File> before = videos();
        ActivityRecordSetting setting = AppHost.openRecordSettings(main);
        ActivityRecording recording = AppHost.startRecording(setting);
        // Stopping waits until the clock reads one second, so some recording time has passed.
        AppHost.idleUntil(() -> "00:00:01".equals(recording.timeText.getText().toString()));

        // The exit screen's right button confirms the stop, then each result goes to the screen
        // below it, top first: exit to recording, recording to settings.
        AppHost.tapOption(recording, "停止录制");
        ExitActivity exit = AppHost.next(recording, ExitActivity.class);
        exit.findViewById(R.id.mBtnRight).performClick();
        AppHost.returnResult(recording, exit);
        AppHost.returnResult(setting, recording);
        assertEquals("视频保存成功", ShadowToast.getTextOfLatestToast());
        // The recorder service must be gone before the timers and the file are checked.
        AppHost.idleUntil(() -> AppHost.service(ScreenRecorderService.class) == null);
        // the screen's clock and its option rows' timers end with it
        View option = (View) AppHost.option(recording, "停止录制").getParent().getParent();
        AppHost.destroy(recording);
        assertTrue(cancelled(ReflectionHelpers.getField(recording, "timer")));
        assertTrue(cancelled(ReflectionHelpers.getField(option, "timer")));

        List<File> added = videos();
        // Removing the files seen before leaves only what this recording wrote, so old videos
        // don't break the count of one.
        added.removeAll(before);
        assertEquals(1, added.size());
        // ISO-8859-1 maps each byte to one char of the same value, so byte runs can be found with
        // String.contains.
        String bytes = new String(Files.readAllBytes(added.get(0).toPath()), "ISO-8859-1");
        // Both checks look for raw byte runs anywhere in the file, not through the MP4's
        // structure.
        assertTrue("video", bytes.contains("\0\0\0\1\u0065"));
        assertTrue("audio", bytes.contains("\u00ff\u00f1"));
    }

    @Test
    public void recordingScreenRebuiltFromSavedStateClosesAndStopsTheRecording() throws Exception {
        ActivityRecordSetting setting = AppHost.openRecordSettings(main);
        ActivityRecording recording = AppHost.startRecording(setting);
        AppHost.idleUntil(() -> AppHost.service(ScreenRecorderService.class) != null);

        // setup with a non-null Bundle gives the new activity saved state, reusing the original
        // intent.
        ActivityRecording rebuilt = Robolectric.buildActivity(ActivityRecording.class, recording.getIntent()).setup(new Bundle()).get();
        assertEquals("录制异常关闭", ShadowToast.getTextOfLatestToast());
        AppHost.returnResult(setting, rebuilt);
        AppHost.idleUntil(() -> AppHost.service(ScreenRecorderService.class) == null);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void refusedConsentLeavesNoRecording() throws Exception {
        List<File> before = videos();
        ActivityRecordSetting setting = AppHost.openRecordSettings(main);
        setting.recordButton.performClick();
        AppHost.answerCaptureConsent(setting, false);
        // Some started activity must be queued here, since a null would throw NullPointerException
        // instead of passing.
        assertNotEquals(ActivityRecording.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(setting).getNextStartedService());
        assertEquals(before, videos());
    }

    @Test
    public void tooLittleFreeSpaceRefusesTheStart() {
        // The storage root gets 1024 available blocks, which at the shadow's 4096-byte block size
        // is 4 MiB, under the toast's 200M.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 10, 1 << 10);
        ActivityRecordSetting setting = AppHost.openRecordSettings(main);
        setting.recordButton.performClick();
        assertEquals("存储空间低于200M，请先清理再录制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /** Whether the timer was cancelled: it then takes no task. */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
        } catch (IllegalStateException e) {
            return true;
        }
        // Cancelling drops the probe task but also stops the timer under test.
        timer.cancel();
        return false;
    }

    private static List<File> videos() {
        // listFiles gives null for a missing or unreadable folder. The ArrayList copy is needed
        // because removeAll would fail on the fixed-size list from Arrays.asList.
        File[] files = new File(MConstants.videoDir).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
