/*
 * Search screen with a saved search history and a result grid. onCreate reads the server address
 * before initViews, because initViews both binds the views and starts SearchLoadTask with that
 * address; loadSearchHistory then fills the history list. History lives in the "search_history"
 * preferences under "history" as one string of keywords, each followed by a colon.
 * saveSearchKeyword appends to it and cleanHistory wipes it, and each reloads the list afterwards.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.SearchHistoryAdapter;
import com.lannotra.lannotra17dong.adapter.SearchResultAdapter;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.CleanableEditText;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类说明：点击搜索图标出现的搜索Activity
 */
public class SearchActivity extends BaseActivity
{
	private Context context;
	private String serverAddress;
	/**服务端搜索结果接口返回结果list*/
	ArrayList resultList;
	/**搜索结果Adapter*/
	SearchResultAdapter searchAdapter;
	/**历史搜索记录Adapter*/
	private SearchHistoryAdapter historyAdapter;
	List gridItems;

	LinearLayout historyLayout, historyListLayout;
	/**搜索关键字*/
	String keyword, pendingKeyword;
	CleanableEditText searchEdit;
	/**历史搜索记录 列表*/
	private ListView historyList;
	/**搜索图标*/
	private ImageView searchButton;
	/**清除历史本地保存的搜索记录按钮*/
	Button clearButton;
	private Button backButton;
	/**搜索结果界面*/
	GridView resultGrid;
	RelativeLayout loadingLayout;
	/**加载时的进度条*/
	ProgressWheel loadingSpinner;

	/**
	 * Removes / : * ? < > | " newline and tab; in the pattern, \: only escapes the colon, so a
	 * backslash itself is kept. For example, "a:b?c" becomes "abc". A colon left in a keyword
	 * would split it into separate entries when the history is loaded.
	 */
	public static String stripIllegalChars(String extra)
	{
		Pattern additionalPattern = Pattern.compile("[/\\:*?<>|\"\n\t]");
		Matcher additionalMatcher = additionalPattern.matcher(extra);
		return additionalMatcher.replaceAll("");
	}

	private void initViews()
	{
		resultList = new ArrayList();
		gridItems = new ArrayList();
		historyLayout = (LinearLayout) findViewById(R.id.yourxin);
		historyListLayout = (LinearLayout) findViewById(R.id.yourxin_list);
		searchEdit = (CleanableEditText) findViewById(R.id.myedit);
		historyList = (ListView) findViewById(R.id.yourList);
		searchButton = (ImageView) findViewById(R.id.search_button);
		clearButton = (Button) findViewById(R.id.clean);
		backButton = (Button) findViewById(R.id.backBtn);
		resultGrid = (GridView) findViewById(R.id.yourGrid);
		backButton.setOnClickListener(new SearchBackListener(this));
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
		SearchLoadTask loadTask = new SearchLoadTask(this, context, true);
		loadTask.execute(serverAddress);

	}


	/**加载搜索历史*/
	private void loadSearchHistory()
	{
		SharedPreferences sp2 = getSharedPreferences("search_history", Context.MODE_PRIVATE);
		// split drops trailing empty strings, so "ball:shoe:" yields two entries. With nothing
		// stored, "".split(":") yields a single empty entry.
		String[] strArray = sp2.getString("history", "").split(":");
		historyAdapter = new SearchHistoryAdapter(SearchActivity.this, strArray);
		historyList.setAdapter(historyAdapter);
	}

	/**删除搜索历史*/
	public void cleanHistory(View v)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("search_history", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		// clear removes every key in the "search_history" file, not only "history".
		edit.clear();
		edit.commit();
		loadSearchHistory();
	}

	/**
	 * 建立搜索历史，以":"分割，以String类型保存在本地
	 */
	public void saveSearchKeyword()
	{
		keyword = searchEdit.getText().toString().trim();
		SharedPreferences sharedPreferences = getSharedPreferences("search_history", Context.MODE_PRIVATE);
		// The stored text is reread on every call, so the append always builds on the latest saved
		// history.
		String sqlString = sharedPreferences.getString("history", "");
		StringBuilder stringBuilder = new StringBuilder(sqlString);
		stringBuilder.append(keyword + ":");
		String history = stringBuilder.toString();
		// Writes only when the stored text does not already contain the keyword followed by a
		// colon, so repeating a search leaves the history and its order unchanged. Otherwise the
		// new keyword is appended at the end.
		if (!sqlString.contains(keyword+":") )
		{
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putString("history", history);
			edit.commit();
			loadSearchHistory();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search);
		this.context = this;
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		initViews();
		loadSearchHistory();
		searchButton.setOnClickListener(new SearchButtonListener2(this));

		resultGrid.setOnItemClickListener(new SearchResultClickListener(this));

	}
}
