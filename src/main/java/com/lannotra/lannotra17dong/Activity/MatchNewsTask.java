/*
 * Loads one news article into MatchNewsDetailsActivity. doInBackground passes a base URL and an
 * article id to fetchArticle, which issues a GET through HttpUtils.doGet. onPostExecute hands the
 * reply to showArticle. showArticle runs BaseHttpTask's post-step and ends the pull-to-refresh. On
 * result 1 it then fills in the date, title and HTML body in the language that
 * LannotraApplication.getLanguage selects.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import org.json.JSONObject;

class MatchNewsTask extends BaseHttpTask {
	final MatchNewsDetailsActivity activity;

	public MatchNewsTask(MatchNewsDetailsActivity activity, String url,
			boolean flag, Context context) {
		super(url, flag, context);
		this.activity = activity;
	}

	protected String fetchArticle(String... params) {
		String serverUrl = params[0];
		String articleId = params[1];
		String requestUrl = serverUrl;

		// With an empty id the base URL is requested as it is; otherwise it becomes, for example,
		// base?article_id=42.
		if (!TextUtils.isEmpty(articleId)) {
			requestUrl = serverUrl + "?article_id=" + articleId;
		}

		requestUrl = HttpUtils.doGet(requestUrl);
		return requestUrl;
	}

	protected void showArticle(String response) {
		super.onPostExecute(response);
		activity.refreshLayout.onRefreshComplete();

		try {
			JSONObject jsonObject = new JSONObject(response);
			int resultCode = jsonObject.getInt("result");

			switch (resultCode) {
			default:
				break;

			case 1:
				String articleDetail = jsonObject.getString("ArticleDetail");
				Gson parser = new Gson();
				NewsModel newsModel = parser.fromJson(articleDetail,
						NewsModel.class);
				String titulo = "";
				String contenido = "";

				// Language 0 picks the _eng fields; any other value picks the _chs fields.
				if (LannotraApplication.getLanguage() == 0) {
					titulo = newsModel.getArticle_title_eng();
					contenido = newsModel.getArticle_content_eng();
				} else {
					titulo = newsModel.getArticle_title_chs();
					contenido = newsModel.getArticle_content_chs();
				}

				// Null or empty fields become empty strings, so setText and the WebView always get
				// a non-null value.
				String fecha = TextUtils.isEmpty(newsModel.getArticle_createtime()) ? ""
						: newsModel.getArticle_createtime();
				titulo = TextUtils.isEmpty(titulo) ? "" : titulo;
				contenido = TextUtils.isEmpty(contenido) ? "" : contenido;
				activity.newsDateView.setText(fecha);
				activity.newsTitleView.setText(titulo);
				activity.newsWebView.loadDataWithBaseURL(null, contenido,
						"text/html", "utf-8", null);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected Object doInBackground(Object... params) {
		return fetchArticle((String) params[0], (String) params[1]);
	}

	protected void onPostExecute(Object result) {
		showArticle((String) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}
