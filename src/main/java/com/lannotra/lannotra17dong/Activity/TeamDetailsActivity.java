/*
 * Shows one club taken from the Troop extra "TroopDetail". onCreate binds the header views and an
 * empty team list, then starts two requests against the host string resource: ClubDetailTask for
 * club/detail and TeamListTask for team/list, both keyed by the club's id. Each task is also given
 * this activity, so the views and the teams list are within its reach.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.TeamAdapter;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.lannotra.lannotra17dong.util.bean.Team;
import com.lannotra.lannotra17dong.util.bean.Troop;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部详情: a club's logo, name and description, and its teams. Extra "TroopDetail" (the club).
 */
public class TeamDetailsActivity extends Activity {
	int language;
	WebView descriptionView;
	ImageView avatarView;
	TextView nameText;
	List<Team> teams = new ArrayList<Team>();
	TeamAdapter teamAdapter;
	ListView teamListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.match_team_details_layout);
		language = LannotraApplication.getLanguage();
		descriptionView = (WebView) findViewById(R.id.id_club_description);
		avatarView = (ImageView) findViewById(R.id.id_club_avatar);
		nameText = (TextView) findViewById(R.id.id_club_name);
		teamListView = (ListView) findViewById(R.id.id_team_listview);
		// The adapter wraps the teams list itself, so rows appear once that list is filled and the
		// adapter is notified.
		teamAdapter = new TeamAdapter(this, teams);
		teamListView.setAdapter(teamAdapter);

		// A Troop extra is required here, since getClub_id is called on it directly.
		Troop club = (Troop) getIntent().getSerializableExtra("TroopDetail");
		String host = getString(R.string.siyslchina_default_url);
		new ClubDetailTask(this, "加载中...", false, this).execute(host + "/api/v1.0/club/detail", club.getClub_id());
		new TeamListTask(this, "加载中...", false, this).execute(host + "/api/v1.0/team/list",
				new UserInfoHelper(this).getUserId(), club.getClub_id(), "", "");
	}
}
