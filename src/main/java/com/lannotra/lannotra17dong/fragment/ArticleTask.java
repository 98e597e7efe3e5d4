/*
 * Loads one article's details in the background and hands them to the owning MatchIntroFragment.
 * The request adds article_id only when an id is given. When the response's result is 1,
 * ArticleDetail is decoded into a NewsModel, stored in owner.article and shown in the current
 * language. Other result codes leave the fragment as it was, and parsing failures are only
 * printed.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import org.json.JSONObject;

class ArticleTask extends BaseHttpTask {

	final MatchIntroFragment owner;

	public ArticleTask(MatchIntroFragment owner, String message,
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
		return postArticleOrAd((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostArticle((String) result);
	}

	protected String postArticleOrAd(String... params) {
		String url = params[0];
		String category = params[1];
		if (!TextUtils.isEmpty(category)) {
			url += "?article_id=" + category;
		}
		return HttpUtils.doGet(url);
	}

	protected void onPostArticle(String result) {
		super.onPostExecute(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			int res = jsonObject.getInt("result");
			switch (res) {
			case 0:
				break;
			case 1:
				// getString returns the JSON text even when ArticleDetail is a nested object, and
				// Gson then decodes that text.
				String article = jsonObject.getString("ArticleDetail");

				Gson gson = new Gson();
				NewsModel resultbean = gson.fromJson(article, NewsModel.class);
				owner.article = resultbean;
				owner.showArticle(LannotraApplication.getLanguage());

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
