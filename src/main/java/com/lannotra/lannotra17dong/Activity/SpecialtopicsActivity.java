/*
 * Sets up the topic list, a PullToRefreshListView in BOTH mode. Its inner ListView gets an
 * ArticleAdapter over articleList and an item-click listener, and a handler, loading views and a
 * progress dialog are prepared. onCreate ends by starting TopicListTask with the ServerAddress
 * preference, or the default address, and 0.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ArticleAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题: the list of topic articles. A pull down reloads it, a pull up loads more; a tap opens the
 * article.
 */
public class SpecialtopicsActivity extends BaseActivity {
	Context context;
	String baseUrl;
	List<Article> articleList = new ArrayList<Article>();
	BaseAdapter articleAdapter;
	PullToRefreshListView refreshListView;
	ListView articleListView;
	/**
	 * Created with the field, so tasks and listeners started in onCreate can post to it at once.
	 */
	Handler handler = new SpecialtopicsHandler(this);
	View progressBar;
	ProgressWheel loadingView;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialtopics);
		context = this;
		baseUrl = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		loadingDialog = new ProgressDialog(this);
		progressBar = findViewById(R.id.loadingProgress);
		loadingView = (ProgressWheel) findViewById(R.id.loadingSpinner);
		findViewById(R.id.backBtn).setOnClickListener(new SpecialtopicsBackClickListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.specialtopics_list);
		// BOTH turns on the pull-down and the pull-up, and SpecialtopicsRefreshListener receives
		// both.
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(new SpecialtopicsRefreshListener(this));
		// The adapter and the click listener go on the inner ListView from getRefreshableView, not
		// on the refresh wrapper.
		articleListView = refreshListView.getRefreshableView();
		articleAdapter = new ArticleAdapter(this, articleList);
		articleListView.setAdapter(articleAdapter);
		articleListView.setOnItemClickListener(new ArticleItemClickListener(this));
		// The first load uses the ServerAddress preference read above.
		new TopicListTask(this, context, false, true, false).execute(baseUrl, "0");
	}
}
