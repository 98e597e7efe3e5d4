/*
 * Exercises the league tab's statistics page: the standings table, its group filter, the
 * top-scorer list and a scorer's match detail, and then that detail again after the app switches
 * to English. Lists are read back as text rows with MatchAgendaFragmentTest's rows helper.
 */
package com.lannotra.lannotra17dong.fragment;

import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.leagueTab;
import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.ShooterGameDetailsAvtivity;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void theStatsShowTheTableByTheFilterAndATappedScorersGoals() throws Exception {
        app.start(leagueTab());
        app.step("tap 统计");
        // The stats page is taken as the parent of its tab host, so later lookups by id stay
        // within that page.
        View stats = (View) app.find("id_match_agenda_tabhost").getParent();
        // Each row reads team | wins/draws/losses | points. For example, 1/1/0 gives 4 points (3
        // for the win and 1 for the draw), and 0/0/2 gives 0.
        assertEquals(Arrays.asList("城市飞龙 | 1/1/0 | 4", "港湾雄狮 | 1/1/0 | 4", "港湾雄狮 U12 | 0/1/0 | 1",
                "海湾流浪者 U12 | 0/1/0 | 1", "海湾流浪者 | 0/0/2 | 0"), rows(stats.findViewById(R.id.pull_refresh_list)));
        stats.findViewById(R.id.id_select).performClick();
        // settle runs the work left pending by the click, so the next step can find the filter's
        // choices.
        app.settle();
        app.step("tap Premier");
        app.step("tap select_Button");
        // Choosing Premier drops the two U12 rows and keeps the other three rows in their earlier
        // order.
        assertEquals(Arrays.asList("城市飞龙 | 1/1/0 | 4", "港湾雄狮 | 1/1/0 | 4", "海湾流浪者 | 0/0/2 | 0"),
                rows(stats.findViewById(R.id.pull_refresh_list)));

        app.step("tap id_Shooter");
        assertEquals(Arrays.asList("王磊 | 港湾雄狮 | 3", "李想 | 城市飞龙 | 3", "马可 | 海湾流浪者 | 2", "陈晨 | 城市飞龙 | 1"),
                rows(stats.findViewById(R.id.pull_refresh_list)));
        app.step("tap 王磊");
        ShooterGameDetailsAvtivity player = (ShooterGameDetailsAvtivity) app.top();
        assertEquals("王磊", ((TextView) player.findViewById(R.id.action_title)).getText().toString());
        // The match dates are relative to today, so the expected rows are built from
        // LocalDate.now() and hold on any day the test runs.
        assertEquals(Arrays.asList(
                LocalDate.now().minusDays(7) + "  港湾雄狮 - 海湾流浪者 | 2 : 1  超级组 | 进球：2",
                LocalDate.now().minusDays(3) + "  城市飞龙 - 港湾雄狮 | 1 : 1  超级组 | 进球：1"),
                rows(player.findViewById(R.id.pull_refresh_list)));

        // A language chosen after the list was made names the scorer in its detail too.
        app.step("back");
        app.step("tap duoxuan");
        app.step("tap english_language");
        app.step("tap Wang Lei");
        assertEquals("Wang Lei", ((TextView) app.top().findViewById(R.id.action_title)).getText().toString());
    }
}
