/*
 * Shows one topic from the "THEME_BEAN" extra: its name and avatar are set at once, and its
 * activities come from ThemeDetailTask, which onRefresh starts against subject/detail with the
 * topic's id. The adapter is built over the activities list and the screen width from
 * BaseActivity, and onItemClick reads that same list. A tapped row's activity id therefore goes to
 * ActivityDetailTask2 for activity/detail. The first load and pull-to-refresh share onRefresh.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ActivityListAdapter;
import com.lannotra.lannotra17dong.library.OnRefreshListener;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.bean.ThemeActivityBean;
import com.lannotra.lannotra17dong.util.bean.ThemeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情: the topic put as "THEME_BEAN" and its activities (ThemeDetailTask); a tap opens the
 * activity's detail or product page (ActivityDetailTask2).
 */
public class ThemeDetailsActivity extends BaseActivity implements OnRefreshListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	ThemeBean theme;
	List<ThemeActivityBean> activities = new ArrayList<ThemeActivityBean>();
	ActivityListAdapter adapter;
	PullToRefreshListView refreshView;
	ImageView avatarView;
	TextView nameText;
	private String serverAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_details);
		serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		theme = (ThemeBean) getIntent().getSerializableExtra("THEME_BEAN");
		avatarView = (ImageView) findViewById(R.id.theme_avatar);
		nameText = (TextView) findViewById(R.id.theme_name);
		refreshView = (PullToRefreshListView) findViewById(R.id.theme_list);
		findViewById(R.id.backBtn).setOnClickListener(this);
		nameText.setText(theme.getSubject_name());
		// ImageLoader's shared instance fetches the avatar by URL into the view.
		ImageLoader.getInstance().displayImage(theme.getSubject_avatar(), avatarView);
		adapter = new ActivityListAdapter(this, activities, screenWidth);
		refreshView.setAdapter(adapter);
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		// The first load takes the same path as a pull, calling onRefresh directly with the list
		// view.
		onRefresh(refreshView);
	}

	@Override
	public void onRefresh(PullToRefreshBase view) {
		// Every pull sends the same request, keyed only by the topic's id, with no paging
		// arguments.
		new ThemeDetailTask(this, "loading...", false, this).execute(
				serverAddress + "/api/v2.0/subject/detail", theme.getSubject_id());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 skips the list's loading row.
		new ActivityDetailTask2(this, "loading...", true, this).execute(
				serverAddress + "/api/v2.0/activity/detail", activities.get(position - 1).getActivity_id());
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any click here closes the
		// screen.
		finish();
	}
}
