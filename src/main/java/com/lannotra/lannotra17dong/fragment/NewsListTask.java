/*
 * Downloads one page of articles for MatchNewsFragment and merges it into the fragment's newsList
 * on the UI thread. With refresh true, the page replaces the list and pulling in both directions
 * is turned back on. With refresh false, the page is appended, and an empty page switches the list
 * to pull-from-start only, with the empty view added as a footer. The empty view is first removed
 * from both header and footer so it is never added twice.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsListTask extends AsyncTask {
	final MatchNewsFragment owner;
	private boolean refresh;

	public NewsListTask(MatchNewsFragment owner, boolean refresh) {
		super();
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchList((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		parseList((String) result);
	}

	/**
	 * 获取新闻列表
	 * 
	 * @param params
	 *            <b>params[0]</b> 列表的URL; <b>params[1]</b> 分类的标签;
	 * @return 返回获取的数据
	 */
	protected String fetchList(String... params) {
		String url = params[0];
		String category = params[1];
		StringBuffer sb = new StringBuffer();
		// For example, startPosition 20, pageSize 20 and category "5" give
		// url?startposition=20&count=20&article_categroyid=5.
		sb.append(url).append("?").append("startposition=")
				.append(owner.startPosition).append("&count=")
				.append(owner.pageSize);
		if (!TextUtils.isEmpty(category)) {
			sb.append("&article_categroyid=").append(category);
		}
		return HttpUtils.doGet(sb.toString());
	}

	/**
	 * 解析数据
	 * 
	 * @param s
	 */
	protected void parseList(String s) {
		super.onPostExecute(s);
		owner.listView.onRefreshComplete();

		try {
			JSONObject jsonObject = new JSONObject(s);
			int res = jsonObject.getInt("result");
			switch (res) {
			case 0:
				break;
			case 1:
				// getJSONArray throws when AllArticle is missing or is not an array, and that
				// skips the whole update.
				JSONArray array = jsonObject.getJSONArray("AllArticle");
				List<NewsModel> list = new ArrayList<NewsModel>();

				owner.listView.getRefreshableView()
						.removeFooterView(owner.emptyView);
				owner.listView.getRefreshableView()
						.removeHeaderView(owner.emptyView);

				if (array != null && array.length() > 0) {
					Gson gson = new Gson();
					for (int i = 0; i < array.length(); i++) {
						NewsModel bean = gson.fromJson(array.getString(i),
								NewsModel.class);

						list.add(bean);
					}
				}
				if (refresh) {
					owner.newsList.clear();
					owner.newsList.addAll(list);
					owner.listView.setMode(Mode.BOTH);
					if (list.size() == 0) {
						owner.listView.getRefreshableView()
								.addHeaderView(owner.emptyView, null, false);
					}
				} else {
					owner.newsList.addAll(list);
					// With 45 articles and pages of 20, the loads at 0, 20 and 40 add 20, 20 and 5
					// items; the load at 60 comes back empty and ends pull-up paging.
					if (list.size() == 0) {
						// 设置模式
						owner.listView.setMode(Mode.PULL_FROM_START);
						// 给listview设置emptyview
						owner.listView.getRefreshableView()
								.addFooterView(owner.emptyView, null, false);
					}
				}
				owner.adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
