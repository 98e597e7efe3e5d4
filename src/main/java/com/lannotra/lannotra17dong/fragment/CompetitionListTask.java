/*
 * Fetches one page of competitions for MatchAgendaFragment in the background and hands the parsed
 * list to the fragment's handler on the UI thread. doInBackground calls fetchCompetitions, which
 * builds a GET URL from the owner's currentPage and pageSize plus up to five optional filters, and
 * returns the response body or null. onPostExecute passes that body to parseCompetitions. It turns
 * each JSON entry into a CompetitionItem and posts the list as message 1003 for a refresh or 1002
 * for a load-more, closing the pull indicator on every path. The string fields are scratch space
 * reused for every entry while parsing.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class CompetitionListTask extends
		com.lannotra.lannotra17dong.util.BaseHttpTask {
	
	/**
	 * Fragment whose currentPage, pageSize, pullRefreshList and handler this task reads and
	 * drives.
	 */
	final MatchAgendaFragment owner;
	
	/**
	 * Scratch values for the entry being parsed. Each is overwritten per entry and then copied
	 * into a new CompetitionItem, so once parsing ends they hold the last parsed entry.
	 */
	String competitionId = "";
	String secondaryTeamNameChs = "";
	String secondaryTeamNameEng = "";
	String secondaryTeamAvatar = "";
	String secondaryTeamGoalCount = "";
	String secondCategoryNameChs = "";
	String secondCategoryNameEng = "";
	String secondaryTeamGoal = "";
	String status = "";
	String mainTeamNameEng = "";
	String mainTeamNameChs = "";
	String mainTeamAvatar = "";
	String mainTeamGoal = "";
	String firstCategoryNameChs = "";
	String firstCategoryNameEng = "";
	String stadiumId = "";
	String matchDate = "";
	String matchTime = "";
	String cityChs = "";
	String cityEng = "";
	String mainTeamId = "";
	String mainTeamGoalCount = "";
	String secondaryTeamId = "";
	String days2Today = "-1";
	String isToday = "";
	// 备用字段
	String spareText1 = "";
	String spareText2 = "";
	String spareText3 = "";
	String spareText4 = "";
	String spareText5 = "";

	/**
	 * Fixed at construction: true sends the result as message 1003, false as message 1002.
	 */
	private boolean refreshing;

	public CompetitionListTask(MatchAgendaFragment fragment,
			String loadingText, boolean showProgress, Context context,
			boolean isRefresh) {
		super(loadingText, showProgress, context);
		owner = fragment;
		refreshing = isRefresh;
	}

	/**
	 * Expects at least five strings in order: club id, first and second category level, user id
	 * and type. Empty or null ones are left out of the query, and the rest are UTF-8 URL encoded.
	 * Returns the raw body, or null when the request fails, the task is cancelled, or building the
	 * request throws.
	 */
	protected String fetchCompetitions(String... args) {
		String clubId = args[0];	//俱乐部id
		String categoryLevel1 = args[1];	//赛事级别
		String categoryLevel2 = args[2];	//赛事级别
		String userId = args[3];
		String type = args[4];		//载url后面拼接
		
		StringBuffer responseBuffer = new StringBuffer();

		try {
			// These timeouts go into the params object that is handed to the client.
			BasicHttpParams timeoutParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(timeoutParams, 60000);
			HttpConnectionParams.setSoTimeout(timeoutParams, 60000);
			HttpClient client = new DefaultHttpClient(timeoutParams);
			// startposition is the owner's currentPage, which the refresh listener advances as an
			// item offset: with pageSize 20 the second page is requested as
			// startposition=20&count=20.
			responseBuffer.append(owner.getString(R.string.siyslchina_default_url) + "/api/v1.0/competition/list")
			.append("?startposition=").append(owner.currentPage).append("&count=").append(owner.pageSize);
			if (!TextUtils.isEmpty(clubId)) {
				responseBuffer.append("&club_id=").append(URLEncoder.encode(clubId, "UTF-8"));
				
			}
			if (!TextUtils.isEmpty(categoryLevel1)) {
				responseBuffer.append("&categortlevel1=").append(
						URLEncoder.encode(categoryLevel1, "UTF-8"));
			}
			if (!TextUtils.isEmpty(categoryLevel2)) {
				responseBuffer.append("&categortlevel2=").append(
						URLEncoder.encode(categoryLevel2, "UTF-8"));
			}
			if (!TextUtils.isEmpty(userId)) {
				responseBuffer.append("&user_id=").append(
						URLEncoder.encode(userId, "UTF-8"));
			}
			if (!TextUtils.isEmpty(type)) {
				responseBuffer.append("&type=").append(
						URLEncoder.encode(type, "UTF-8"));
			}
			HttpGet request = new HttpGet(responseBuffer.toString());
			request.setHeader("User-Agent", MainActivity.getUserAgent());
			String msg = null;
			try {
				msg = client.execute(
						request, new BasicResponseHandler());
				// A response that arrives after cancel is dropped so it is never parsed.
				if (isCancelled()) {
					msg = null;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Any HTTP or IO failure also yields null. JSONObject(null) then throws inside
			// parseCompetitions, which prints the stack trace and closes the pull indicator.
			return msg;
		} catch (Throwable e) {
		}

		// Reached only when something outside the inner try throws, such as encoding a parameter
		// or building the request from the URL.
		return null;
	}

	/**
	 * Expects a JSON object whose result is 1 and whose AllCompetition array holds the entries. A
	 * missing key or non-JSON input throws, is caught below, and drops the whole page with no
	 * message sent.
	 */
	protected void parseCompetitions(String result) {
		super.onPostExecute(result);
		try {
			JSONObject response = new JSONObject(result);
			int resultCode = response.getInt("result");
			if (resultCode == 1) {
				JSONArray competitions = response
						.getJSONArray("AllCompetition");
				ArrayList items = new ArrayList();
				for (int index = 0; index < competitions.length(); index++) {
					JSONObject competition = competitions
							.getJSONObject(index);
					// Each pass assigns the same keys from the same object, so the outcome equals
					// a single pass.
					for (int key = 0; key < competition
							.length(); key++) {
						competitionId = competition
								.getString("competition_id");
						secondaryTeamNameChs = competition
								.getString("competition_secondaryteam_name_chs");
						secondaryTeamNameEng = competition
								.getString("competition_secondaryteam_name_eng");
						secondaryTeamAvatar = competition
								.getString("competition_secondaryteam_avatar");
						secondaryTeamGoalCount = competition
								.getString("competition_secondaryteam_goal_count");
						secondCategoryNameChs = competition
								.getString("competition_secondcategory_name_chs");
						secondCategoryNameEng = competition
								.getString("competition_secondcategory_name_eng");
						secondaryTeamGoal = competition
								.getString("competition_secondaryteam_goal");
						status = competition.getString("competition_status");
						mainTeamNameEng = competition
								.getString("competition_mainteam_name_eng");
						mainTeamNameChs = competition
								.getString("competition_mainteam_name_chs");
						mainTeamAvatar = competition
								.getString("competition_mainteam_avatar");
						mainTeamGoal = competition
								.getString("competition_mainteam_goal");
						firstCategoryNameChs = competition
								.getString("competition_firstcategory_name_chs");
						firstCategoryNameEng = competition
								.getString("competition_firstcategory_name_eng");
						stadiumId = competition
								.getString("competition_stadiumid");
						cityChs = competition.getString("competition_city_chs");
						cityEng = competition.getString("competition_city_eng");
						days2Today = competition.getString("days2today");
						isToday = competition.getString("istoday");
						String competitionTime = competition
								.getString("competition_time");
						// competition_time must have at least 16 characters in a yyyy-MM-dd HH:mm
						// layout. Characters 0–9 become the date and 11–15 the hour and minute; a
						// shorter string throws and the page is dropped.
						matchDate = competitionTime.substring(0, 10);
						matchTime = competitionTime.substring(11, 16);
						mainTeamId = competition
								.getString("competition_mainteamid");
						mainTeamGoalCount = competition
								.getString("competition_mainteam_goal_count");
						secondaryTeamId = competition
								.getString("competition_secondaryteamid");
					}
					com.lannotra.lannotra17dong.util.CompetitionItem item = new com.lannotra.lannotra17dong.util.CompetitionItem();
					item.setCompetitionId(competitionId);
					item.setSecondaryTeamNameChs(secondaryTeamNameChs);
					item.setSecondaryTeamNameEng(secondaryTeamNameEng);
					item.setSecondaryTeamAvatar(secondaryTeamAvatar);
					item
							.setSecondaryTeamGoalCount(secondaryTeamGoalCount);
					item.setSecondCategoryNameChs(secondCategoryNameChs);
					item.setSecondCategoryNameEng(secondCategoryNameEng);
					item.setSecondaryTeamGoal(secondaryTeamGoal);
					item.setStatus(status);
					item.setMainTeamNameEng(mainTeamNameEng);
					item.setMainTeamNameChs(mainTeamNameChs);
					item.setMainTeamAvatar(mainTeamAvatar);
					item.setMainTeamGoal(mainTeamGoal);
					item.setFirstCategoryNameChs(firstCategoryNameChs);
					item.setFirstCategoryNameEng(firstCategoryNameEng);
					item.setStadiumId(stadiumId);
					item.setMatchDate(matchDate);
					item.setMatchTime(matchTime);
					item.setCityChs(cityChs);
					item.setCityEng(cityEng);
					item.setMainTeamId(mainTeamId);
					item.setMainTeamGoalCount(mainTeamGoalCount);
					item.setSecondaryTeamId(secondaryTeamId);
					item.setIsToday(isToday);
					item.setDays2Today(days2Today);
					items.add(item);
				}
				// Both branches close the pull indicator before posting the same list; only the
				// message code differs.
				if (refreshing) {
					owner.pullRefreshList.onRefreshComplete();
					Message refreshMessage = owner.handler.obtainMessage(1003);
					refreshMessage.obj = items;
					refreshMessage.sendToTarget();
				} else {
					owner.pullRefreshList.onRefreshComplete();
					Message loadMoreMessage = owner.handler.obtainMessage(1002);
					loadMoreMessage.obj = items;
					loadMoreMessage.sendToTarget();
				}
			} else {
				// A result other than 1 shows a short failure toast and posts no message.
				owner.pullRefreshList.onRefreshComplete();
				Toast.makeText(owner.getActivity(), "链接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.pullRefreshList.onRefreshComplete();
		}
	}

	protected void handleProgress(Integer... values) {
	}

	@Override
	protected Object doInBackground(Object... args) {
		// The cast works because callers pass a String[] as the varargs array to execute.
		return fetchCompetitions((String[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		parseCompetitions((String) result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		handleProgress((Integer[]) values);
	}
}
