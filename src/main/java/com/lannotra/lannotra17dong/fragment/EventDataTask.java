/*
 * Fetches one page of rows over HTTP on a background thread, then parses the JSON into EventItem
 * objects on the main thread and posts them to the fragment's handler. Three constructor flags
 * decide the outcome. replaceList and loadMore pick the handler code and end the pull-to-refresh
 * animation. showProgress shows the fragment's spinner in onPreExecute and hides it after parsing.
 * The task reads and writes the fragment's views directly, so its main-thread steps depend on
 * those views being set.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.EventItem;

import java.io.IOException;
import java.util.ArrayList;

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

class EventDataTask  extends AsyncTask{

	private Context context;
	/**
	 * Constructor order is replaceList, showProgress, loadMore; callers pass (true, true, false)
	 * for the first load and for a filter change, (true, false, false) for a pull down and (false,
	 * false, true) for a pull up.
	 */
	private boolean replaceList;
	private boolean showProgress;
	private boolean loadMore;
	final EventDataFragment fragment;

	private String startPosition;
	private String category1;
	private String category2;
	/**
	 * Hold the values of the row being parsed until they are copied into an EventItem.
	 */
	String teamOutgoalCount;
	String teamWinCount;
	String teamNameEng;
	String teamSecondCategoryId;
	String teamLoseCount;
	String teamNameChs;
	String teamId;
	String teamIntegrationCount;
	String teamClubLogo;
	String teamIngoalCount;
	String teamClubId;
	String teamFirstCategoryId;
	String teamEqualCount;
	String teamWingoalCount;
	String teamSecondCategoryNameEng;
	String teamSecondCategoryNameChs;

	public EventDataTask(EventDataFragment paramEventDataFragment, Context paramContext, boolean paramBoolean1, boolean paramBoolean2,boolean paramBoolean3){
		this.fragment = paramEventDataFragment;
		this.context = paramContext;
		this.replaceList = paramBoolean1;
		this.showProgress = paramBoolean2;
		this.loadMore = paramBoolean3;
	}

	/**
	 * params must hold, in order, base URL, category1, category2, start position and count.
	 * Returns the response body, or null when the request fails or the task was cancelled; every
	 * other Throwable, including a missing array slot, is swallowed by the outer catch.
	 */
	protected String fetchEvents(String[] paramAsseys){
		try{
			String baseUrl = paramAsseys[0];
			this.category1 = paramAsseys[1];
			this.category2 = paramAsseys[2];
			this.startPosition = paramAsseys[3];
			String count = paramAsseys[4];

			HttpParams customparams = new BasicHttpParams();   
			// Both the connect and the read wait time out after 60 000 ms.
			HttpConnectionParams.setConnectionTimeout(customparams,
					60 * 1000);
			HttpConnectionParams.setSoTimeout(customparams,
					60 * 1000);
			HttpClient httpclient = new DefaultHttpClient(customparams);

			// For example, start 20, count 0 and categories "3,3" and "7,9" give base +
			// /api/v1.0/integration/list?startposition=20&count=0&category_level1=3,3&category_level2=7,9,
			// and empty categories are left out.
			StringBuilder sBuilder = new StringBuilder(baseUrl);
			sBuilder.append("/api/v1.0/integration/list?")
					.append("startposition=").append(this.startPosition)
					.append("&").append("count=").append(count);
			if (!"".equals(this.category1))
				sBuilder.append("&category_level1=").append(this.category1);
			if (!"".equals(this.category2))
				sBuilder.append("&category_level2=").append(this.category2);
			String url = sBuilder.toString();
			HttpGet httpgetPaperDetail = new HttpGet(url);
			httpgetPaperDetail.setHeader("User-Agent",
					MainActivity.getUserAgent());
			try { 
				// BasicResponseHandler returns the body as a string and throws for a status of 300
				// or above, which lands in the ClientProtocolException branch.
				String str = httpclient.execute(httpgetPaperDetail,new BasicResponseHandler());  
				if(isCancelled()){
					str = null;
				}
				return str;
			}catch (ClientProtocolException e) {  
				e.printStackTrace();  
			} catch (IOException e) {  
				e.printStackTrace(); 
			}  
		} catch (Throwable e) { 
		}
		return null;
	}

	/**
	 * Runs on the main thread. A null or malformed body, or a row missing any of the listed keys,
	 * throws and is caught below, so no rows are posted; a result other than 1 shows a toast
	 * instead. In each case the steps after the catch still end the refresh and hide the spinner.
	 */
	protected void parseEvents(String paramString){
		try{
			JSONObject jsonObject = new JSONObject(paramString);
			if (jsonObject.getInt("result") == 1){
				JSONArray jsonArray = jsonObject.getJSONArray("AllIntegration");
				ArrayList eventItems = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++){
					
					JSONObject eventObject = jsonArray.getJSONObject(i);
					for (int j = 0; j < eventObject.length(); j++){
						this.teamOutgoalCount = eventObject.getString("team_outgoal_count");
						this.teamWinCount = eventObject.getString("team_win_count");
						this.teamNameEng = eventObject.getString("team_name_eng");
						this.teamSecondCategoryId = eventObject.getString("team_secondcategoryid");
						this.teamLoseCount = eventObject.getString("team_lose_count");
						this.teamNameChs = eventObject.getString("team_name_chs");
						this.teamId = eventObject.getString("team_id");
						this.teamIntegrationCount = eventObject.getString("team_integration_count");
						this.teamClubLogo = eventObject.getString("team_clublogo");
						this.teamIngoalCount = eventObject.getString("team_ingoal_count");
						this.teamClubId = eventObject.getString("team_clubid");
						this.teamFirstCategoryId = eventObject.getString("team_firstcategoryid");
						this.teamEqualCount = eventObject.getString("team_equal_count");
						this.teamWingoalCount = eventObject.getString("team_wingoal_count");
						this.teamSecondCategoryNameEng = eventObject.getString("team_secondcategory_name_eng");
						this.teamSecondCategoryNameChs = eventObject.getString("team_secondcategory_name_chs");
					}
					EventItem eventItem = new EventItem();
					eventItem.setTeamOutgoalCount(this.teamOutgoalCount);
					eventItem.setTeamWinCount(this.teamWinCount);
					eventItem.setTeamNameEng(this.teamNameEng);
					eventItem.setTeamSecondCategoryId(this.teamSecondCategoryId);
					eventItem.setTeamLoseCount(this.teamLoseCount);
					eventItem.setTeamNameChs(this.teamNameChs);
					eventItem.setTeamId(this.teamId);
					eventItem.setTeamIntegrationCount(this.teamIntegrationCount);
					eventItem.setTeamClubLogo(this.teamClubLogo);
					eventItem.setTeamIngoalCount(this.teamIngoalCount);
					eventItem.setTeamClubId(this.teamClubId);
					eventItem.setTeamFirstCategoryId(this.teamFirstCategoryId);
					eventItem.setTeamEqualCount(this.teamEqualCount);
					eventItem.setTeamWingoalCount(this.teamWingoalCount);
					eventItem.setTeamSecondCategoryNameChs(this.teamSecondCategoryNameChs);
					eventItem.setTeamSecondCategoryNameEng(this.teamSecondCategoryNameEng);
					eventItems.add(eventItem); 
				}

				// replaceList takes precedence over loadMore: 1003 replaces the list and 1002
				// appends, and with neither flag set the list is replaced as well.
				if (this.replaceList){

					Message message = this.fragment.handler.obtainMessage(1003);
					message.obj = eventItems;
					message.sendToTarget();
				}else if (this.loadMore){
					Message message = this.fragment.handler.obtainMessage(1002);
					message.obj = eventItems;
					message.sendToTarget();
				}else{
					Message message = this.fragment.handler.obtainMessage(1003);
					message.obj = eventItems;
					message.sendToTarget();
				}
			}else{
				Toast.makeText(this.context, "链接失败", Toast.LENGTH_SHORT).show();
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The first load also ends the refresh state here, because it sets replaceList.
		if (this.replaceList || this.loadMore){
			this.fragment.refreshList.onRefreshComplete();
		}
		// Undoes onPreExecute, which started the spinner only for tasks built with showProgress.
		if (this.showProgress){
			this.fragment.loadingProgress.setVisibility(View.GONE);
			this.fragment.loadingSpinner.stopSpinning();
		}
	}

	protected void updateProgress(Integer[] arrayOfInteger){
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfParams) {
		return fetchEvents((String[])paramArrayOfParams);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		parseEvents((String)paramObject);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before doInBackground; loadingProgress and loadingSpinner must
		// already be set by the fragment's initViews.
		if (this.showProgress)
		{
			this.fragment.loadingProgress.setVisibility(View.VISIBLE);
			this.fragment.loadingSpinner.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object[] paramArrayOfProgress) {
		updateProgress((Integer[])paramArrayOfProgress);
	}
	
}
