/*
 * Fetches one page of vote options with a background GET to the cloud's option list endpoint,
 * turns the JSON reply into VoteOptionItem objects on the UI thread, and passes the list to the
 * activity's handler. Constructor flags steer the flow. showProgress shows the loading spinner
 * before the request and hides it after parsing. isFirstPage changes how params are read and adds
 * a count to the URL. isAppend picks message 1002 instead of 1003. The request writes vid, uid and
 * sort into the activity, and parsing writes avatarUrls and videoUrl, so those fields reflect the
 * most recent loader.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.VoteOptionItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class VoteOptionLoader extends AsyncTask<String, Integer, String> {

	private Context context;
	private boolean isFirstPage;
	private boolean showProgress;
	private boolean isAppend;
	private String startPosition;
	/**
	 * Scratch fields reused for every option; after parseOptions they hold the last option's
	 * values.
	 */
	String fetchOptions;
	String voteId;
	String optionTitle;
	String optionDescription;
	String sortWeight;
	String avatarUrl;
	String avatarJson;
	String optionResult;
	String reserve1;
	String reserve2;
	String userAlreadyVoted;
	String totalVoteTimes;
	final VoteoPtionActivity activity;

	@Override
	protected String doInBackground(String... params) {
		return requestOptions(params);
	}

	@Override
	protected void onPostExecute(String result) {
		parseOptions(result);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the spinner is visible for the whole
		// request.
		if (showProgress) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingView.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	public VoteOptionLoader(VoteoPtionActivity activity, Context context,
			boolean isFirstPage, boolean showProgress, boolean isAppend) {
		this.activity = activity;
		this.context = context;
		this.isFirstPage = isFirstPage;
		this.showProgress = showProgress;
		this.isAppend = isAppend;
	}

	/**
	 * Normal params: cloud, vid, startPosition, uid, sort. First-page params: cloud, vid,
	 * startPosition, count, uid, sort; index 3 is then read again as count and uid and sort are
	 * re-read. Example: {c, v, 0, 10, u, s} gives count "10", uid "u", sort "s".
	 */
	protected String requestOptions(String... params) {
		try {
			String cloud = params[0];
			activity.vid = params[1];
			startPosition = params[2];
			activity.uid = params[3];
			activity.sort = params[4];

			String count = null;
			if (isFirstPage) {
				count = params[3];
				activity.uid = params[4];
				activity.sort = params[5];
			}

			// 超时设置
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);

			// 创建客户端
			HttpClient httpclient = new DefaultHttpClient(httpParams);

			// Values are joined as-is without URL encoding.
			String getPageURL = cloud + "/api/v2.0/vote/option/list?VID="
					+ activity.vid + "&startposition=" + startPosition + "&UID="
					+ activity.uid + "&sort=" + activity.sort;

			// 如果加载第一页传一下当前页条目数
			if (count != null) {
				// First-page example:
				// ...?VID=v&startposition=0&UID=u&sort=s&count=10&UID=u&sort=s.
				getPageURL = getPageURL + "&count=" + count + "&UID="
						+ activity.uid + "&sort=" + activity.sort;
			}

			HttpGet httpget = new HttpGet(getPageURL);
			httpget.setHeader("User-Agent", MainActivity.getUserAgent());
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				// Non-2xx statuses throw HttpResponseException, a ClientProtocolException; it is
				// printed and the method returns null.
				String response = httpclient.execute(httpget, responseHandler);

				if (isCancelled())
					response = null;

				return response;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return null;
	}

	// 返回1获取数据
	protected void parseOptions(String response) {
		// Ends the pull-to-refresh indicator first, so it stops even when parsing fails.
		activity.pullRefreshScrollView.onRefreshComplete();
		try {
			// A null response throws here and is caught below: no message is sent and no toast is
			// shown.
			JSONObject JSONResponse = new JSONObject(response);
			int collecResult = JSONResponse.getInt("result");
			if (collecResult == 1) {
				JSONArray jsonArray = JSONResponse
						.getJSONArray("VoteOptionList");
				List<VoteOptionItem> list = new ArrayList<VoteOptionItem>();

				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObject = jsonArray.getJSONObject(j);
					// Runs once for each key in the object, and every pass reads the same fields,
					// so after the loop the scratch fields hold option j's values.
					for (int k = 0; k < jsonObject.length(); k++) {
						fetchOptions = jsonObject.getString("vote_option_id");
						voteId = jsonObject.getString("vote_option_voteid");
						optionTitle = jsonObject.getString("vote_option_title");
						optionDescription = jsonObject
								.getString("vote_option_description");
						sortWeight = jsonObject
								.getString("vote_option_sortweight");
						// vote_option_avatar holds a JSON array encoded as a string. Its first
						// entry becomes the single avatar, and all entries replace
						// activity.avatarUrls. An empty array throws at getString(0), which aborts
						// the whole page.
						JSONArray avatarArray = new JSONArray(
								jsonObject.getString("vote_option_avatar"));
						avatarUrl = avatarArray.getString(0);
						activity.avatarUrls.clear();
						for (int index = 0; index < avatarArray.length(); index++) {
							activity.avatarUrls.add(avatarArray.getString(index));
						}

						avatarJson = jsonObject
								.getString("vote_option_avatar");
						activity.videoUrl = jsonObject
								.getString("vote_option_video");
						optionResult = jsonObject
								.getString("vote_option_result");
						reserve1 = jsonObject.getString("vote_option_reserve1");
						reserve2 = jsonObject.getString("vote_option_reserve2");
						userAlreadyVoted = jsonObject
								.getString("useralreadyvoted");
						totalVoteTimes = jsonObject.getString("totalvotetimes");
					}

					VoteOptionItem voteOptionItem = new VoteOptionItem();

					voteOptionItem.setId(fetchOptions);
					voteOptionItem.setVoteId(voteId);
					voteOptionItem.setTitle(optionTitle);
					voteOptionItem.setDescription(optionDescription);
					voteOptionItem.setSortWeight(sortWeight);
					voteOptionItem.setAvatar(avatarUrl);
					// Copied so each item keeps its own list after activity.avatarUrls is cleared
					// for the next option.
					voteOptionItem.setAvatarList(new ArrayList<String>(activity.avatarUrls));
					voteOptionItem.setVideo(activity.videoUrl);
					voteOptionItem.setResult(optionResult);
					voteOptionItem.setReserve1(reserve1);
					voteOptionItem.setReserve2(reserve2);
					voteOptionItem.setUserAlreadyVoted(userAlreadyVoted);
					voteOptionItem.setTotalVoteTimes(totalVoteTimes);

					list.add(voteOptionItem);

					// Scrolls back to the top once per parsed option.
					activity.scrollView.smoothScrollTo(0, 0);
					activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
				}

				// 当前加载首页
				if (isFirstPage) {
					activity.pullRefreshScrollView.onRefreshComplete();
					Message msg = activity.handler
							.obtainMessage(1003);
					msg.obj = list;
					msg.sendToTarget();
				} else if (isAppend) {
					activity.pullRefreshScrollView.onRefreshComplete();
					Message msg = activity.handler
							.obtainMessage(1002);
					msg.obj = list;
					msg.sendToTarget();

				} else {
					Message msg = activity.handler
							.obtainMessage(1003);
					msg.obj = list;
					msg.sendToTarget();
				}
			} else {
				// The toast appears only for a parsed result other than 1; exceptions are just
				// printed.
				Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the spinner is hidden whatever the outcome.
		if (showProgress) {
			
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingView.stopSpinning();
		}
	}

	protected void reportProgress(Integer... percent) {
	}
}
