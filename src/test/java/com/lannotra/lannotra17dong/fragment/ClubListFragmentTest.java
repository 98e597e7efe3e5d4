package com.lannotra.lannotra17dong.fragment;

import static com.lannotra.lannotra17dong.fragment.MatchNewsFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.Activity.TeamDetailsActivity;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubListFragmentTest {
    @Test
    public void tappedClubShowsItsDetailAndTeams() throws Exception {
        BackendServer.start();
        LannotraApplication.setLanguage(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClubListFragment clubs = new ClubListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, clubs).commit();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> clubs.clubs.size() == 3);

        // Row 0 is the pull header: row 2 is the second club, Bay Rovers.
        clubs.listView.getRefreshableView().performItemClick(null, 2, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TeamDetailsActivity detail = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.id_club_name);
        ListView teams = (ListView) detail.findViewById(R.id.id_team_listview);
        await(() -> name.getText().length() > 0 && teams.getCount() == 2);
        assertEquals("Bay Rovers", name.getText().toString());
        TextView firstTeam = (TextView) teams.getAdapter().getView(0, null, teams).findViewById(R.id.item_title);
        assertEquals("Bay Rovers", firstTeam.getText().toString());
        TextView secondDivision = (TextView) teams.getAdapter().getView(1, null, teams).findViewById(R.id.item_subtitle);
        assertEquals("Under 12", secondDivision.getText().toString());
    }
}
