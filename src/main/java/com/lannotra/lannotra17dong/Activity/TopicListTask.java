/*
 * Loads a page of topic articles over HTTP GET and delivers them to the topics activity's handler
 * as a list of Article objects. doInBackground builds the URL from a start position, plus a count
 * when hasCount is set, and returns the raw body or null. onPostExecute ends the loading UI, turns
 * each TopicList entry into an Article with a formatted publish time, and picks the message code
 * from the constructor flags. onPreExecute and onPostExecute share showProgress, so the spinner is
 * started and stopped as a pair.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.Article;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class TopicListTask extends
		AsyncTask<String, Integer, String> {

	final SpecialtopicsActivity activity;
	/**
	 * When true, params[2] is read as the count and the message code is always 1003.
	 */
	private boolean hasCount;
	private String startPosition;
	private Context context;
	private boolean showProgress;
	/**
	 * Consulted only when hasCount is false: true sends code 1002, false sends 1003.
	 */
	private boolean isRefresh;
	/**
	 * Scratch fields that are overwritten for each article while parsing and afterwards hold the
	 * last article's values.
	 */
	String title, content, articleId, publisher, publishTime;
	String year, month, day, hour, minute;
	String avatar;
	public TopicListTask(SpecialtopicsActivity activity, Context context,
			boolean hasCount, boolean showProgress, boolean isRefresh) {
		super();
		this.activity = activity;
		this.context = context;
		this.hasCount = hasCount;
		this.showProgress = showProgress;
		this.isRefresh = isRefresh;
	}

	protected String doInBackground(String... params) {
		// 执行活动前必须设置参数
		// 参数一 服务器地址
		// 参数二 开始位置
		// 参数三 数量，非必须
		try {
			String serverAddress = params[0];
			startPosition = params[1];
			// Without hasCount, params may have only two entries and the count parameter is left
			// out, so start 20 gives "/api/v2.0/topic/list?startposition=20".
			String count = (this.hasCount) ? params[2] : null;

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			String addressUrl = (serverAddress
					+ "/api/v2.0/topic/list?startposition=" + startPosition);
			if (count != null) {
				addressUrl += ("&count=" + count);
			}
			HttpGet httpGet = new HttpGet(addressUrl);
			httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
			try {
				// 执行请求
				String response = httpClient.execute(
						httpGet,
						new BasicResponseHandler()
						);
				// Null is returned after cancellation even if a body arrived.
				if (isCancelled()) {
					response = null;
				}
				return response;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable th) {
		}
		return null;
	}

	protected void onPreExecute() {
		if (showProgress) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.loadingView.startSpinning();
		}
	}

	protected void onPostExecute(String Result) {
		// Dismissed and refresh completed before parsing, so the list leaves its loading state
		// even when the response is null or malformed.
		activity.loadingDialog.dismiss();
		activity.refreshListView.onRefreshComplete();
		try {
			JSONObject resultObject = new JSONObject(Result);
			int result = resultObject.getInt("result");
			if (result == 1) {
				JSONArray object = resultObject.getJSONArray("TopicList");
				// 将数去存到list
				List<Article> itemList = new ArrayList<Article>();
				for (int i = 0; i < object.length(); i++) {
					JSONObject articlesInfo = object.getJSONObject(i);
					// 从json中取出数据
					for (int j = 0; j < articlesInfo.length(); j++) {
						avatar = articlesInfo.getString("articles_avatar");
						title = articlesInfo.getString("articles_title");
						content = articlesInfo.getString("articles_content");
						articleId = articlesInfo.getString("articles_id");
						publisher = articlesInfo
								.getString("articles_publisher");
						// The publish time is itself a JSON string whose args array holds year,
						// month, day, hour and minute at indices 0 to 4.
						JSONObject timeZones = new JSONObject(articlesInfo
								.getString("articles_publishtime"));
						JSONArray time = timeZones.getJSONArray("args");
						// 获取时间
						for (int k = 0; k < time.length(); k++) {
							year = time.getString(0);
							month = time.getString(1);
							day = time.getString(2);
							hour = time.getString(3);
							minute = time.getString(4);
						}
					}
					Article item = new Article();
					// 文章列表页
					item.setAvatar(avatar);
					item.setTitle(title);
					item.setContent(content);
					item.setArticleId(articleId);
					item.setPublisher(publisher);
					// getString keeps each part as sent and adds no padding, so numeric parts 9
					// and 5 for hour and minute give "9:5".
					publishTime = (year + "-" + month+ "-" + day + " "
							+ hour + ":" + minute);
					item.setPublishTime(publishTime);
					itemList.add(item);
				}
				// The message code is chosen as follows: hasCount gives 1003; otherwise isRefresh
				// gives 1002 and anything else 1003. The handler receives itemList as the message
				// object.
				if (hasCount) {
					activity.loadingDialog.dismiss();
					Message itemListMessage = activity.handler.obtainMessage(
							1003,
							itemList);
					itemListMessage.sendToTarget();
				} else {
					if (isRefresh) {
						activity.loadingDialog.dismiss();
						Message itemListMessage = activity.handler.obtainMessage(
								1002,
								itemList);
						itemListMessage.sendToTarget();
					} else {

						Message itemListMessage = activity.handler.obtainMessage(
								1003,
								itemList);
						itemListMessage.sendToTarget();
					}
				}
			} else {
				// Reached when result is anything other than 1; a parse failure skips this toast
				// and is only logged.
				Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try so the spinner stops even when parsing throws.
		if (showProgress) {
			activity.progressBar.setVisibility(View.GONE);
			activity.loadingView.stopSpinning();
		}
	}

	protected void onProgressUpdate(Integer... progress) {
		return;
	}
}
