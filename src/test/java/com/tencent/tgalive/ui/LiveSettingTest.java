/*
 * Exercises the live settings screen of a signed-in anchor under Robolectric: before each test,
 * setUp launches ActivityMain through AppHost and signs in account 20101, and openSettings then
 * opens ActivityLiveSetting from it. Choosing a game goes through ActivityChooseGame, and for a
 * new name through ActivityCustomGame, with each result handed back by AppHost.returnResult, so a
 * test opens the chooser, taps a tile and only then returns the result. The static helpers find a
 * game's tile in a grid, read the chooser's game list as one string and read a view's letter
 * badge, and most assertions compare against these.
 */
package com.tencent.tgalive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.tgalivenoroot.VideoQualityType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Live settings, the game choice and the custom game, from the main screen signed in as an anchor. */
@RunWith(RobolectricTestRunner.class)
public class LiveSettingTest {
    /**
     * Main screen made fresh in setUp; openSettings and the record test both start from it.
     */
    ActivityMain main;

    @Before
    public void setUp() throws Exception {
        main = AppHost.launchMain();
        AppHost.signIn(main, "20101");
    }

    ActivityLiveSetting openSettings() {
        // Three seconds of scheduled work run before every opening, including the second opening
        // in the first test.
        AppHost.idleFor(Duration.ofSeconds(3));
        return AppHost.openLiveSettings(main);
    }

    /**
     * Clicks the mIvMask child rather than the given view itself, so the view passed in must
     * contain one, as the iv_game_name views returned by tile do.
     */
    static void tap(View gameView) {
        gameView.findViewById(R.id.mIvMask).performClick();
    }

    static View tile(ActivityChooseGame chooser, int grid, String name) {
        GridView view = chooser.findViewById(grid);
        // Each item is built with getView(i, null, view), a new view that reuses nothing, and the
        // first whose tv_game_title text equals the name exactly wins; a name with no tile fails
        // the test with an AssertionError carrying that name.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View tile = view.getAdapter().getView(i, null, view);
            if (name.equals(((TextView) tile.findViewById(R.id.tv_game_title)).getText().toString())) {
                return tile.findViewById(R.id.iv_game_name);
            }
        }
        throw new AssertionError(name);
    }

    static String names(ActivityChooseGame chooser) {
        StringBuilder names = new StringBuilder();
        // Names come out in allGames order, each followed by '|', so five games give "a|b|c|d|e|"
        // with a trailing separator.
        for (GameItem item : chooser.allGames) {
            names.append(PBDataUtils.toStr(item.game_name)).append('|');
        }
        return names.toString();
    }

    static String badge(View gameView) {
        TextView letter = gameView.findViewById(R.id.mTvGameIcon);
        // A hidden letter gives null, which never equals an expected letter.
        return letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : null;
    }

    @Test
    public void chosenSettingsAreKeptOnAStartAndShownWhenTheScreenReopens() {
        ActivityLiveSetting setting = openSettings();
        // A first opening starts as vertical and high quality; the clicks below must flip both for
        // the reopened screen to differ.
        assertTrue(setting.verticalRadio.isChecked());
        assertTrue(setting.highQualityRadio.isChecked());
        ActivityChooseGame chooser = AppHost.openChooser(setting, R.id.iv_choose_game);
        tap(tile(chooser, R.id.gv_all_game, "Block Town"));
        AppHost.returnResult(setting, chooser);

        setting.liveTitleEdit.setText("今晚开黑");
        setting.horizontalRadio.performClick();
        setting.normalQualityRadio.performClick();
        setting.findViewById(R.id.ckb_savesd).performClick();
        assertFalse(setting.verticalRadio.isChecked());
        assertFalse(setting.highQualityRadio.isChecked());
        setting.findViewById(R.id.mBtnToPC).performClick();
        // With normal quality chosen, pushing to PC leaves VideoQualityType.current at 640 by 360.
        assertEquals(640, VideoQualityType.current.width);
        assertEquals(360, VideoQualityType.current.height);
        setting.leftIcon.performClick();
        // Leaving through leftIcon and destroying the screen means the next openSettings builds a
        // new instance that has to read the kept choices back.
        AppHost.destroy(setting);

        ActivityLiveSetting again = openSettings();
        assertTrue(again.horizontalRadio.isChecked());
        assertFalse(again.verticalRadio.isChecked());
        assertTrue(again.normalQualityRadio.isChecked());
        assertFalse(again.highQualityRadio.isChecked());
        assertEquals("Block Town", ((TextView) again.findViewById(R.id.mTvGameName)).getText().toString());
        // The badge on the reopened game view is "B", the first letter of Block Town.
        assertEquals("B", badge(again.findViewById(R.id.iv_choose_game)));
    }

    @Test
    public void aChosenGameComesBackToTheSettingsAndIntoTheCommonGrid() {
        ActivityLiveSetting setting = openSettings();
        ActivityChooseGame chooser = AppHost.openChooser(setting, R.id.iv_choose_game);
        // No game has been chosen yet, so the common grid is hidden; the second opening below
        // shows it.
        assertEquals(View.GONE, chooser.findViewById(R.id.gv_common_game).getVisibility());
        assertEquals("星际赛车|Block Town|天空之城|8 Ball|自定义|", names(chooser));
        assertEquals("X", badge(tile(chooser, R.id.gv_all_game, "星际赛车")));
        tap(tile(chooser, R.id.gv_all_game, "星际赛车"));
        // The tap sets the chooser's result intent before it is returned, with the game id as the
        // string extra "gameid".
        assertEquals("1001", shadowOf(chooser).getResultIntent().getStringExtra("gameid"));
        AppHost.returnResult(setting, chooser);
        assertEquals("星际赛车", ((TextView) setting.findViewById(R.id.mTvGameName)).getText().toString());
        assertEquals("X", badge(setting.findViewById(R.id.iv_choose_game)));
        // Returning this game turns the horizontal radio on; its result below carries screenmode
        // 0.
        assertTrue(setting.horizontalRadio.isChecked());

        chooser = AppHost.openChooser(setting, R.id.iv_choose_game);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.gv_common_game).getVisibility());
        tap(tile(chooser, R.id.gv_common_game, "星际赛车"));
        // Result code and extras are read straight from the chooser's shadow, without returning
        // them to the settings.
        assertEquals(1, shadowOf(chooser).getResultCode());
        assertEquals(0, shadowOf(chooser).getResultIntent().getIntExtra("screenmode", -1));
    }

    @Test
    public void aCustomGameIsAddedToTheGridAndTheDatabase() {
        ActivityLiveSetting setting = openSettings();
        ActivityChooseGame chooser = AppHost.openChooser(setting, R.id.iv_choose_game);
        tap(tile(chooser, R.id.gv_all_game, ActivityChooseGame.mCustomize));
        // Tapping the custom tile starts ActivityCustomGame, which AppHost.next picks up.
        ActivityCustomGame custom = AppHost.next(chooser, ActivityCustomGame.class);
        custom.nameInput.setText("摸鱼");
        // The letter preview follows the typed name, here M for 摸鱼.
        assertEquals("M", custom.nameLetter.getText().toString());
        custom.findViewById(R.id.mBtnFinish).performClick();
        AppHost.returnResult(chooser, custom);
        // The new game is inserted just before the last entry, so 自定义 stays at the end.
        assertEquals("星际赛车|Block Town|天空之城|8 Ball|摸鱼|自定义|", names(chooser));
        assertEquals("M", badge(tile(chooser, R.id.gv_all_game, "摸鱼")));
        chooser.findViewById(R.id.mIvLeft).performClick();
        // A chooser opened after leaving through mIvLeft lists the same six games, so the addition
        // outlives the first chooser.
        assertEquals("星际赛车|Block Town|天空之城|8 Ball|摸鱼|自定义|", names(AppHost.openChooser(setting, R.id.iv_choose_game)));
    }

    @Test
    public void aCustomGameNeedsANameWithALetterThatIsNotInTheListYet() {
        ActivityChooseGame chooser = AppHost.openChooser(openSettings(), R.id.iv_choose_game);
        tap(tile(chooser, R.id.gv_all_game, ActivityChooseGame.mCustomize));
        ActivityCustomGame custom = AppHost.next(chooser, ActivityCustomGame.class);
        custom.findViewById(R.id.mBtnFinish).performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        custom.nameInput.setText("123");
        // The name is checked as it changes: "123" raises the first-letter toast with no Finish
        // click, and Finish then leaves the screen open.
        assertEquals("名字首字母为拼音或汉字", ShadowToast.getTextOfLatestToast());
        custom.findViewById(R.id.mBtnFinish).performClick();
        assertFalse(custom.isFinishing());

        custom.nameInput.setText("Block Town");
        custom.findViewById(R.id.mBtnFinish).performClick();
        // A name already in the list gets past the custom screen; the chooser refuses it once the
        // result comes back and keeps its five games.
        AppHost.returnResult(chooser, custom);
        assertEquals("该游戏已经存在!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, chooser.allGames.size());
    }

    @Test
    public void startLiveIsRefusedAShortTitleAndNoGame() {
        ActivityLiveSetting setting = openSettings();
        setting.liveTitleEdit.setText("开黑");
        setting.findViewById(R.id.btn_live_begin).performClick();
        // Two characters fail the length check; four pass it, so the next check is the game, none
        // is chosen, and isLiveStarting stays false.
        assertEquals("输入不能少于3个汉字、字母或数字", ShadowToast.getTextOfLatestToast());
        setting.liveTitleEdit.setText("今晚开黑");
        setting.findViewById(R.id.btn_live_begin).performClick();
        assertEquals("游戏不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isLiveStarting);
    }

    @Test
    public void aRecordQualityRadioStaysCheckedAndUnchecksTheOthers() {
        ActivityRecordSetting record = AppHost.openRecordSettings(main);
        // Each click checks its own radio and unchecks the other; after high is clicked, sharpness
        // reads 1.
        record.normalRadio.performClick();
        assertTrue(record.normalRadio.isChecked());
        assertFalse(record.highRadio.isChecked());
        record.highRadio.performClick();
        assertTrue(record.highRadio.isChecked());
        assertFalse(record.normalRadio.isChecked());
        assertEquals(1, record.sharpness);
    }
}
