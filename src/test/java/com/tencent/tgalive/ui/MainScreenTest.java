/*
 * Tests the main screen under Robolectric: each test launches ActivityMain through AppHost, and
 * most sign in with their own account number before acting. Sign-in, sign-out, the connection
 * login after a connectivity broadcast, the anchor's announcement and the help screen are checked
 * through the screen's fields, its response holders, toasts and SPUtils. assertShowsTheFace waits
 * until the avatar shows the image loader's cached bitmap for the user's face URL.
 */
package com.tencent.tgalive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import oicq.wlogin_sdk.request.WtloginHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Launched again before each test by setUp.
     */
    ActivityMain main;

    @Before
    public void setUp() throws Exception {
        main = AppHost.launchMain();
    }

    @Test
    public void signInShowsTheAvatarAndAnchorRightsAndTheNextStartSignsInBySelf() throws Exception {
        AppHost.signIn(main, "20001");
        assertEquals(View.VISIBLE, main.avatarView.getVisibility());
        // Signing in shows the avatar and hides the leftText sign-in entry.
        assertEquals(View.GONE, main.leftText.getVisibility());
        assertTrue(main.hasAnchorRights);
        assertShowsTheFace(main);

        ActivityMain next = AppHost.launchMain();
        // A second launch with no signIn call signs in from the kept login; the wait is for the QQ
        // login flag and the identity response that carries the anchor rights.
        AppHost.idleUntil(() -> next.isQQLogin && next.userIdentityHolder.param.rsp != null);
        assertTrue(next.hasAnchorRights);
        assertShowsTheFace(next);
    }

    /** Waits until the avatar shows the bitmap that the image loader loaded from the user's face URL. */
    private static void assertShowsTheFace(ActivityMain screen) {
        // Passes only once the drawable is a BitmapDrawable whose bitmap is among those the
        // loader's memory cache holds for MConstants' faceUrl.
        AppHost.idleUntil(() -> screen.avatarView.getDrawable() instanceof BitmapDrawable
                && MemoryCacheUtils.findCachedBitmapsForImageUri(MConstants.getInstance().faceUrl,
                        ImageLoader.getInstance().getMemoryCache())
                        .contains(((BitmapDrawable) screen.avatarView.getDrawable()).getBitmap()));
    }

    @Test
    public void failedSignInShowsItsToast() {
        main.leftText.performClick();
        // leftText starts sign-in for a result; answering RESULT_OK with an empty intent makes the
        // ticket exchange fail.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertEquals("快速登录换票失败", ShadowToast.getTextOfLatestToast());
        // The failed exchange leaves the screen not signed in.
        assertFalse(main.isQQLogin);
    }

    @Test
    public void signOutShowsQQLoginAgainAndForgetsTheSession() {
        AppHost.signIn(main, "20002");
        main.avatarView.performClick();
        // Clicking the avatar opens ExitActivity, whose mBtnRight confirms sign-out.
        ExitActivity exit = AppHost.next(main, ExitActivity.class);
        exit.findViewById(R.id.mBtnRight).performClick();
        AppHost.returnResult(main, exit);

        assertEquals(View.VISIBLE, main.leftText.getVisibility());
        assertEquals("QQ登录", main.leftText.getText().toString());
        // The logged-in flag is cleared and WtloginHelper returns no last login, so a later launch
        // cannot sign in by itself.
        assertFalse(SPUtils.getBoolean(main, SPUtils.loggedIn));
        assertEquals(null, new WtloginHelper(main).GetLastLoginInfo());
    }

    @Test
    public void connectivityChangeRedoesTheConnLogin() {
        AppHost.signIn(main, "20003");
        // Clearing the response first means the wait below can only pass on a response that came
        // after the broadcast.
        main.connHolder.param.rsp = null;
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idleUntil(() -> main.connHolder.param.rsp != null);
        assertEquals(0, main.connHolder.param.rsp.result.intValue());
    }

    @Test
    public void anchorSavesTheAnnouncementOnTheServerAndLocally() {
        AppHost.signIn(main, "20004");
        main.mLlyAnnouncement.performClick();
        AnnouncementActivity notice = AppHost.next(main, AnnouncementActivity.class);
        // A char array of 75 '\0' turned into 75 copies of 公 fills the notice to its limit.
        notice.noticeEdit.setText(new String(new char[75]).replace('\0', '公'));
        notice.noticeEdit.setSelection(75);
        notice.noticeEdit.getText().insert(75, "多");
        // Inserting a 76th character at the end leaves the length at 75 and raises the limit
        // toast.
        assertEquals(75, notice.noticeEdit.length());
        assertEquals("最多输入75字", ShadowToast.getTextOfLatestToast());

        notice.noticeEdit.setText("今晚八点开播");
        notice.findViewById(R.id.mBtnFinish).performClick();
        // Finish saves through the server; the screen closes only after that, then the toast and
        // the local copy in SPUtils are checked.
        AppHost.idleUntil(notice::isFinishing);
        assertEquals("公告修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今晚八点开播", SPUtils.getString(main, SPUtils.notice));
    }

    @Test
    public void notAnAnchorIsRefusedTheAnnouncementAndLive() {
        // The property applies only while signing in and is cleared in finally even if sign-in
        // throws.
        System.setProperty("standin.notAnchors", "20005");
        try {
            AppHost.signIn(main, "20005");
        } finally {
            System.clearProperty("standin.notAnchors");
        }
        main.mLlyAnnouncement.performClick();
        assertEquals("未开通主播权限", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.radioLive).performClick();
        assertEquals("未开通主播权限", ShadowToast.getTextOfLatestToast());
        // Both the announcement and the live button stop at the toast and start no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void helpOpensTheTestScreenWhoseButtonSignsInAuthsAndConnects() {
        // The anchor rule button only shows a toast.
        main.findViewById(R.id.btn_anchor_rule).performClick();
        assertEquals("主播守则", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_help_guide).performClick();
        test screen = AppHost.next(main, test.class);
        screen.findViewById(R.id.buttonLogin).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        // The sign-in result carries account 20006; the wait is on the connection result, and the
        // login and auth texts are then checked as already set.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("account", "20006"));
        AppHost.idleUntil(() -> "Conn result: 0".equals(screen.connResultView.getText().toString()));
        assertEquals("Login result: 0", ((TextView) screen.findViewById(R.id.textviewLogin)).getText().toString());
        assertEquals("Auth result: 0", screen.authResultView.getText().toString());
    }

    @Test
    public void modeLiveOpensLiveSettingsAndRecordOpensRecordSettings() {
        AppHost.signIn(main, "20007");
        // No assertions of its own; the test relies on the two AppHost openers.
        AppHost.openLiveSettings(main);
        AppHost.openRecordSettings(main);
    }
}
