/*
 * Shows the user's messages in a pull-to-refresh list; XinxiListLoader loads the first page from
 * start 0 with five items and hands it to the screen's XinxiHandler. The edit, cancel, check-all,
 * uncheck and refresh buttons, the back button, the pull listener and the row listener are
 * separate classes that each receive this activity. Through it they share its fields: the list and
 * adapter, the edit bar, the tapped row's position, view and message id, and the checked count.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.CheckedStateStore;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.lannotra.lannotra17dong.util.XinxiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息 (older screen): the user's messages, five a page. In edit mode each row shows its check
 * box and delete button; a tapped row's delete button and text then act on that message.
 */
public class XinxiActivity extends BaseActivity {
	List<XinxiBean> messageList = new ArrayList<XinxiBean>();
	CheckedStateStore adapter;
	PullToRefreshListView refreshList;
	ListView listView;
	Context context;
	String cloudUrl;
	String uid;
	/**
	 * These fields are package-visible so the listener classes can read and set them through this
	 * activity.
	 */
	int selectedPosition;
	View selectedView;
	String selectedMessageId;
	int checkedCount;
	View editButton, cancelEditButton, editBar;
	@SuppressLint("HandlerLeak")
	Handler handler = new XinxiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinxi);
		context = this;
		cloudUrl = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		uid = new UserInfoHelper(getApplicationContext()).getUserId();
		findViewById(R.id.backBtn).setOnClickListener(new XinxiBackListener(this));
		editButton = findViewById(R.id.xinxi_edit);
		cancelEditButton = findViewById(R.id.xinxi_cancel_edit);
		editBar = findViewById(R.id.xinxi_edit_bar);
		editButton.setOnClickListener(new SelectAllListener(this));
		cancelEditButton.setOnClickListener(new DeselectAllListener(this));
		findViewById(R.id.xinxi_check_all).setOnClickListener(new CheckAllListener(this));
		findViewById(R.id.xinxi_uncheck).setOnClickListener(new UncheckSelectedListener(this));
		findViewById(R.id.xinxi_refresh).setOnClickListener(new RefreshAdapterListener(this));
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList.setOnRefreshListener(new XinxiRefreshListener(this));
		// The adapter goes on the inner ListView, not on the pull-to-refresh wrapper.
		listView = refreshList.getRefreshableView();
		adapter = new CheckedStateStore(this, messageList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new XinxiItemClickListener(this));
		// Not as a refresh, with progress, and not as load more, so the loader sends handler code
		// 1003 and the list is replaced.
		new XinxiListLoader(this, context, false, true, false).execute(cloudUrl, uid, "0", "5");
	}
}
