/*
 * Checks that opening a club from the league tab's team list shows the club's name, its HTML
 * description in a WebView and one row per team. leagueTab and rows are borrowed from
 * MatchAgendaFragmentTest: one gives the starting screen, the other turns a list view's rows into
 * strings.
 */
package com.lannotra.lannotra17dong.fragment;

import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.leagueTab;
import static com.lannotra.lannotra17dong.fragment.MatchAgendaFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.TeamDetailsActivity;
import com.lannotra.lannotra17dong.AppLauncher;
import com.lannotra.lannotra17dong.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubListFragmentTest {
    private final AppLauncher app = new AppLauncher();

    @Test
    public void aTappedClubShowsItsDescriptionAndTeams() throws Exception {
        app.start(leagueTab());
        app.step("tap 队伍");
        app.step("tap 海湾流浪者");
        TeamDetailsActivity club = (TeamDetailsActivity) app.top();
        assertEquals("海湾流浪者", ((TextView) club.findViewById(R.id.id_club_name)).getText().toString());
        // Robolectric's WebView shadow keeps the HTML passed to loadDataWithBaseURL instead of
        // rendering it, so the description is compared as markup.
        assertEquals("<p>海湾流浪者来自深圳。</p>",
                shadowOf((WebView) club.findViewById(R.id.id_club_description)).getLastLoadDataWithBaseURL().data);
        assertEquals(Arrays.asList("海湾流浪者 | 超级组", "海湾流浪者 U12 | U12 组"), rows(club.findViewById(R.id.id_team_listview)));
    }
}
