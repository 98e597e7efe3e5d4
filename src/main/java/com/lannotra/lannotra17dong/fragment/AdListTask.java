/*
 * Fetches the ad list in the background and loads it into the owning MatchIntroFragment's pager.
 * doInBackground returns the raw response text. onPostExecute parses it on the UI thread, replaces
 * owner.items, refreshes the pager, and restarts auto-scroll and the dots. The owner's refresh
 * view is released both after a response and on cancellation.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.ADBeans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AdListTask extends BaseHttpTask {

	final MatchIntroFragment owner;

	public AdListTask(MatchIntroFragment owner, String message,
			boolean cancellable, Context context) {
		super(message, cancellable, context);
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast only succeeds when execute is given a String[], because the varargs parameter
		// then receives that same array.
		return postArticleOrAd((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostADs((String) result);
	}

	protected String postArticleOrAd(String... params) {
		String url = params[0];
		String category = params[1];
		if (!TextUtils.isEmpty(category)) {
			url += "?ads_position=" + category;
		}
		return HttpUtils.doGet(url);
	}

	protected void onPostADs(String result) {
		super.onPostExecute(result);
		// This runs before parsing, so the refresh indicator stops even when the response cannot
		// be parsed.
		owner.scrollView.onRefreshComplete();
		try {
			JSONObject jsonObject = new JSONObject(result);
			int res = jsonObject.getInt("result");
			switch (res) {
			case 0:
				break;
			case 1:
				JSONArray array = jsonObject.getJSONArray("AllAds");
				if (array != null) {
					Gson gson = new Gson();
					// Every ad is decoded before owner.items is cleared, so a failure partway
					// through the list lands in the catch and the previous ads stay in place.
					List<ADBeans> list = new ArrayList<ADBeans>();
					for (int i = 0; i < array.length(); i++) {
						ADBeans bean = gson.fromJson(array.getString(i),
								ADBeans.class);
						list.add(bean);
					}
					owner.items.clear();
					owner.items.addAll(list);
					owner.pagerAdapter.notifyDataSetChanged();
					// 从中间位置开始，便于左右循环滑动
					owner.currentPage = owner.items.size() * 1000 / 2;
					// owner.currentPage is 500 times the ad count, so it is always a multiple of
					// the count: 4 ads give 2000, and 0 ads give 0.
					owner.viewPager.setCurrentItem(owner.currentPage);

					owner.scheduleAutoScroll();
					owner.buildDots(owner.items.size());
					owner.updateDots(0);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		owner.scrollView.onRefreshComplete();
	}

}
