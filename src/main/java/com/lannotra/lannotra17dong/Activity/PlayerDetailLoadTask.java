/*
 * Loads one player's detail record and goal list in the background and feeds the goal rows to
 * ShooterGameDetailsAvtivity through its handler. The execute arguments are the base URL and the
 * player id. fetchPlayerDetail returns the body or null, and parsePlayerDetail runs from
 * onPostExecute on the main thread. It builds GoalRecord objects and posts them with code 1003 to
 * replace the list or 1002 to append to it. The constructor flags choose the mode: isRefresh and
 * isLoadMore pick the message code and whether the pull view is completed. showLoading pairs
 * showing the loading view in onPreExecute with hiding it after parsing.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.GoalRecord;
import com.lannotra.lannotra17dong.util.PlayerDetail;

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

class PlayerDetailLoadTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private boolean isRefresh;
	private boolean showLoading;
	private boolean isLoadMore;
	

	/**
	 * Scratch values for one goal row. Each row overwrites them before they are copied into a new
	 * GoalRecord, so they hold only the last row read.
	 */
	String goalDate;
	String goalField1;
	String goalField2;
	String goalField3;
	String goalField4;
	String goalField5;
	String goalField6;
	String goalField7;
	String goalField8;
	String goalField9;
	/**
	 * Scratch values for the player record, overwritten on every pass of the reading loop and then
	 * copied into a PlayerDetail.
	 */
	String secondCategoryName;
	String clubNameEng;
	String teamId;
	String nameEng;
	String countryChs;
	String playerId;
	String nameChs;
	String clubNameChs;
	String countryEng;
	String firstCategoryName;

	/**
	 * Player id taken from the second execute argument and appended as the player_id query
	 * parameter.
	 */
	private String requestPlayerId;

	final ShooterGameDetailsAvtivity activity;

	/**
	 * GameDetailsRefreshListener passes (true, false, false) for a pull down and (false, false,
	 * true) for a pull up.
	 */
	public PlayerDetailLoadTask(ShooterGameDetailsAvtivity activity,
			Context context, boolean refresh, boolean show, boolean loadMore) {
		this.activity = activity;
		this.context = context;
		isRefresh = refresh;
		showLoading = show;
		isLoadMore = loadMore;
	}

	/**
	 * token[0] is the base URL and token[1] the player id; fewer than two arguments throws inside
	 * the outer try and yields null. Timeouts are 60 seconds each. A status of 300 or above, an
	 * I/O error or cancellation during the request also yields null.
	 */
	protected String fetchPlayerDetail(String... token) {
		try {
			String baseUrl = token[0];
			requestPlayerId = token[1];
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient client = new DefaultHttpClient(httpParams);

			String urlStr = baseUrl + "/api/v1.0/player/detail?player_id=" + requestPlayerId;

			HttpGet req = new HttpGet(urlStr);
			req.setHeader("User-Agent", MainActivity.getUserAgent());

			String resp = null;
			try {
				
				resp = client.execute(req, new BasicResponseHandler());
				if (isCancelled()) {
					return null;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return resp;

		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * A null or unparsable result, a missing key, or a result code other than 1 (which shows a
	 * failure toast) ends without posting any message. Even then, the pull view and loading view
	 * are still reset after the try.
	 */
	protected void parsePlayerDetail(String result) {
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("result");
			if (code == 1) {
				JSONObject playerDetail = object.getJSONObject("PlayerDetail");
				JSONArray goalList = playerDetail.getJSONArray("player_goal_list");
				List<GoalRecord> goal = new ArrayList<GoalRecord>();
				
				// Each entry of player_goal_list is itself an array read by position: index 0 is
				// the date and indexes 1 to 9 are the nine fields. An entry with fewer than ten
				// elements throws, so no goals are posted.
				for (int i = 0; i < goalList.length(); i++) {
					JSONArray obj = goalList.getJSONArray(i);
					for(int j = 0; j < obj.length(); j++){
					// The inner loop repeats the same reads obj.length() times, so its result
					// equals one pass; an empty entry skips it and keeps the previous row's
					// values. A date longer than nine characters keeps its first ten, so a
					// 16-character value becomes 10 characters; a shorter one becomes empty.
					if (obj.getString(0).length()>9) {
						goalDate = obj.getString(0).substring(0, 10);
					}else{
						goalDate="";
					}
					goalField1 = obj.getString(1);
					goalField2 = obj.getString(2);
					goalField3 = obj.getString(3);
					goalField4 = obj.getString(4);
					goalField5 = obj.getString(5);
					goalField6 = obj.getString(6);
					goalField7 = obj.getString(7);
					goalField8 = obj.getString(8);
					goalField9 = obj.getString(9);
				
					}
					
					GoalRecord goalRecord = new GoalRecord();
					goalRecord.setDate(goalDate);
					goalRecord.setField1(goalField1);
					goalRecord.setField2(goalField2);
					goalRecord.setField3(goalField3);
					goalRecord.setField4(goalField4);
					goalRecord.setField5(goalField5);
					goalRecord.setField6(goalField6);
					goalRecord.setField7(goalField7);
					goalRecord.setField8(goalField8);
					goalRecord.setField9(goalField9);
				
					goal.add(goalRecord);
					
				}
		
				List<PlayerDetail> player = new ArrayList<PlayerDetail>();
				// The loop reads the same keys once per key in playerDetail, so the values after
				// it equal a single read.
				for (int j = 0; j < playerDetail.length(); j++) {
					secondCategoryName = playerDetail
							.getString("player_secondcategory_name");
					clubNameEng = playerDetail
							.getString("player_clubname_eng");
					teamId = playerDetail.getString("player_teamid");
					nameEng = playerDetail.getString("player_name_eng");
					countryChs = playerDetail.getString("player_country_chs");
					playerId = playerDetail.getString("player_id");
					nameChs = playerDetail.getString("player_name_chs");
					clubNameChs = playerDetail.getString("player_clubname_chs");
					countryEng = playerDetail.getString("player_country_eng");
					firstCategoryName = playerDetail
							.getString("player_firstcategory_name");
				}

				PlayerDetail detail = new PlayerDetail();
				detail.setSecondCategoryName(secondCategoryName);
				detail.setFirstCategoryName(firstCategoryName);
				detail.setClubNameChs(clubNameChs);
				detail.setClubNameEng(clubNameEng);
				detail.setTeamId(teamId);
				detail.setNameEng(nameEng);
				detail.setCountryChs(countryChs);
				detail.setPlayerId(playerId);
				detail.setNameChs(nameChs);
				detail.setCountryEng(countryEng);
	
				player.add(detail);
				// Refresh and load-more end the pull indicator below, after the try. The plain
				// initial load has no pull to complete.
				if (isRefresh) {
					Message msg = activity.handler.obtainMessage(1003);
					msg.obj = goal;
					msg.sendToTarget();
				} else if (isLoadMore) {
					// Load more posts 1002, which appends the returned rows to goalList.
					Message msg = activity.handler.obtainMessage(1002);
					msg.obj = goal;
					msg.sendToTarget();
				} else {
					// The plain initial load also posts 1003, so it replaces the list just as a
					// pull-down refresh does.
					Message msg = activity.handler.obtainMessage(1003);
					msg.obj = goal;
					msg.sendToTarget();
				}
			} else {
				Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// End the pull indicator even when the request or parse failed.
		if (isRefresh || isLoadMore) {
			activity.refreshView.onRefreshComplete();
		}
		// Hides and stops the loading view that onPreExecute showed, also after a failed request
		// or parse.
		if (showLoading) {
			activity.loadingView.setVisibility(View.GONE);
			activity.loadingIndicator.stop();
		}
	}

	@Override
	protected String doInBackground(String... token) {
		return fetchPlayerDetail(token);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before the request starts; only the showLoading mode shows the
		// loading view.
		if (showLoading) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingIndicator.start();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		parsePlayerDetail(result);

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

}
