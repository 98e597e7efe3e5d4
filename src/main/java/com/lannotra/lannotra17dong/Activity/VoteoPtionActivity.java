/*
 * Shows a vote's options in pages of ten. Each VoteOptionLoader request carries the server, the
 * "VID" vote id, a start position, the user id and sort, and its result comes back through handler
 * as a list. Message 1003 replaces the options and any other code appends to them; after either,
 * showOptions rebuilds every row from options. The first load and a pull down start at 0, while a
 * pull up starts at the number of options already held.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;
import com.lannotra.lannotra17dong.library.PullToRefreshScrollView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.lannotra.lannotra17dong.util.VoteOptionItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票选项: the options of the vote put as "VID" (VoteOptionLoader), ten a page; pulling down
 * reloads, pulling up loads the next page.
 */
public class VoteoPtionActivity extends BaseActivity implements PullToRefreshListener, View.OnClickListener {

	/**
	 * sort stays "1" and is sent with every request.
	 */
	String vid, uid, sort = "1", videoUrl;
	List<String> avatarUrls = new ArrayList<String>();
	List<VoteOptionItem> options = new ArrayList<VoteOptionItem>();
	RelativeLayout loadingLayout;
	ProgressWheel loadingView;
	PullToRefreshScrollView pullRefreshScrollView;
	ScrollView scrollView;
	private LinearLayout optionLayout;
	private String serverAddress;

	/**
	 * The handler runs on the thread that created the activity; msg.obj must be a List of
	 * VoteOptionItem, as the unchecked cast assumes.
	 */
	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// 1003 marks a fresh first page, so the old options are dropped before the new ones
			// are added.
			if (msg.what == 1003) {
				options.clear();
			}
			options.addAll((List<VoteOptionItem>) msg.obj);
			showOptions();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_option);
		serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		vid = getIntent().getStringExtra("VID");
		uid = new UserInfoHelper(this).getUserId();
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingView = (ProgressWheel) findViewById(R.id.loadingSpinner);
		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.vote_option_scroll);
		scrollView = pullRefreshScrollView.getRefreshableView();
		optionLayout = (LinearLayout) findViewById(R.id.vote_option_list);
		pullRefreshScrollView.setOnRefreshListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		new VoteOptionLoader(this, this, true, true, false).execute(serverAddress, vid, "0", "10", uid, sort);
	}

	/** One row per option: its first picture, title, description and votes. */
	void showOptions() {
		// All rows are removed and rebuilt on each call, so appending page two redraws page one as
		// well.
		optionLayout.removeAllViews();
		for (VoteOptionItem option : options) {
			View row = LayoutInflater.from(this).inflate(R.layout.image_text_item, optionLayout, false);
			ImageLoader.getInstance().displayImage(option.getAvatar(), (ImageView) row.findViewById(R.id.item_image));
			((TextView) row.findViewById(R.id.item_title)).setText(option.getTitle());
			((TextView) row.findViewById(R.id.item_subtitle)).setText(option.getDescription());
			((TextView) row.findViewById(R.id.item_extra)).setText("票数：" + option.getResult());
			optionLayout.addView(row);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		new VoteOptionLoader(this, this, true, false, false).execute(serverAddress, vid, "0", "10", uid, sort);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The start is options.size(), so with 10 options held the next request starts at 10.
		new VoteOptionLoader(this, this, false, false, true).execute(serverAddress, vid,
				String.valueOf(options.size()), uid, sort);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view sent here, so any click finishes the screen.
		finish();
	}
}
