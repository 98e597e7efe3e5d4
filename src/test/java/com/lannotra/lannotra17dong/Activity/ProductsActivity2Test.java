/*
 * Checks two things on the league tab: the language switch and the back key. The switch relabels
 * the tab strip and its pages and stores the choice as an int setting. The back key asks before
 * closing the app.
 */
package com.lannotra.lannotra17dong.Activity;

import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.leagueTab;
import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductsActivity2Test {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void theLanguageButtonTurnsTheLeagueTabToEnglishAndBack() throws Exception {
        app.start(leagueTab());
        // Chinese is the starting language, so the labels are in it before any choice is made.
        assertEquals("比赛 | 新闻 | 统计 | 队伍 | 照片 | 联赛介绍", texts(app.find("tabs")));

        // duoxuan opens the language choice; picking English stores 0 under "language_options".
        app.step("tap duoxuan");
        app.step("tap english_language");
        assertEquals("Matches | News | Stats | Teams | Photo | About Harbor League", texts(app.find("tabs")));
        // The pages hear of it too, and the choice is kept for the next start.
        assertEquals("Today | Results | Schedule | Favorite | Filter", texts((android.view.View) app.find("id_today").getParent()));
        app.step("tap News");
        assertNotNull(app.find("Dragons beat the Rovers 3-1"));
        // The default 1 is the opposite of the expected 0, so this passes only if the choice was
        // actually written.
        assertEquals(0, (int) PreferenceUtil.getValue(app.top(), "language_options", 1));

        app.step("tap duoxuan");
        // Cancel leaves the current language as it was.
        app.step("tap cancel_language");
        assertEquals("Matches | News | Stats | Teams | Photo | About Harbor League", texts(app.find("tabs")));
        app.step("tap duoxuan");
        app.step("tap chinese_language");
        assertEquals("比赛 | 新闻 | 统计 | 队伍 | 照片 | 联赛介绍", texts(app.find("tabs")));
        assertNotNull(app.find("飞龙三比一击败流浪者"));
        // Chinese stores 1; the default 0 again rules out a pass on an unwritten key.
        assertEquals(1, (int) PreferenceUtil.getValue(app.top(), "language_options", 0));
    }

    @Test
    public void backOnTheLeagueTabAsksBeforeClosingTheApp() throws Exception {
        app.start(leagueTab());
        ProductsActivity2 league = (ProductsActivity2) app.top();
        // The key as MainActivity hands it to its current tab.
        assertTrue(league.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Other keys, such as the volume, are left to the default handling.
        assertFalse(league.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Lets the dialog that the back key posted show before the test looks for it.
        app.settle();
        assertNotNull(app.find("是否退出一起动？"));
        app.step("tap 否");
        // Declining closes only the dialog, not the tab.
        assertFalse(league.isFinishing());

        league.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.step("tap 是");
        // Accepting finishes the activity, leaving nothing on top.
        assertNull(app.top());
    }
}
