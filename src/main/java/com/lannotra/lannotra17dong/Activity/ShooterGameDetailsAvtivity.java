/*
 * Sets up the scorer-details screen. It has a pull-down list backed by goalList and GoalAdapter, a
 * loading view driven by an AnimationDrawable, and a GameDetailsHandler. After the views and
 * adapter are in place, onCreate starts PlayerDetailLoadTask with the default URL and the player
 * id.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.GoalAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.GoalRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 射手详情: a scorer's goals, match by match. Extras "name" (the title) and "id" (the player id).
 */
public class ShooterGameDetailsAvtivity extends Activity {
	Context context;
	String baseUrl;
	String playerId;
	List<GoalRecord> goalList = new ArrayList<GoalRecord>();
	GoalAdapter goalAdapter;
	/**
	 * The handler is created with the field, before onCreate, so the task started there can post
	 * to it.
	 */
	Handler handler = new GameDetailsHandler(this);
	View loadingView;
	AnimationDrawable loadingIndicator;
	PullToRefreshListView refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.match_shooter_details_layout);
		context = this;
		// The base URL comes from a string resource, not from the ServerAddress preference.
		baseUrl = getString(R.string.siyslchina_default_url);
		playerId = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.action_title)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.action_back).setOnClickListener(new GameDetailsBackClickListener(this));
		loadingView = findViewById(R.id.loadingProgress);
		// The spinner's drawable must be an AnimationDrawable, or this cast throws.
		loadingIndicator = (AnimationDrawable) ((ImageView) findViewById(R.id.loadingSpinner)).getDrawable();
		refreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// PULL_FROM_START allows only the pull-down refresh, with no pull-up load.
		refreshView.setMode(Mode.PULL_FROM_START);
		refreshView.setOnRefreshListener(new GameDetailsRefreshListener(this));
		goalAdapter = new GoalAdapter(this, goalList);
		refreshView.setAdapter(goalAdapter);
		// The first load replaces the list and shows the loading view.
		new PlayerDetailLoadTask(this, context, false, true, false).execute(baseUrl, playerId);
	}
}
