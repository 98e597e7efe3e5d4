/*
 * Loads one batch of the top-scorer list for EventListFragment. fetchShooters runs in the
 * background and sends a GET built from the base URL, category filters, start position and count.
 * showShooters parses the JSON on the main thread into ShooterBean objects and hands the list to
 * the fragment's handler as a replacement (1003) or an append (1002). The constructor flags pick
 * the path: showDropDown marks a pull-down reload and isLoadMore a pull-up page. showLoading shows
 * the spinner in onPreExecute and hides it after parsing, whatever the outcome.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.ShooterBean;

import java.io.IOException;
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

 class ShooterListTask extends AsyncTask  {
     private String startPosition;

    /**
     * Set from the showDropDown constructor argument; when true, the result replaces the list and
     * the pull is completed.
     */
    private boolean isRefresh;
     private boolean isLoadMore;
     private boolean showLoading;

    private Context context;

    private String categoryLevel1;

     private String categoryLevel2;

     final EventListFragment fragment;



     public ShooterListTask(EventListFragment eventListFragment, Context context,boolean showDropDown,boolean showLoading, boolean isLoadMore){
         this.fragment=eventListFragment;
         this.context = context;
         this.isRefresh = showDropDown;
         this.showLoading=showLoading;
         this.isLoadMore = isLoadMore;
     }

    /**
     * Scratch fields for one element's values while parsing; each bean copies them right after
     * they are read.
     */
    String clubLogo,
                teamNameEn,
                teamId,
                playerNameEn,

                countryCn,
                playerId,
                playerNameCn,
                teamNameCn,

                countryEn,
                goalCount,
                categoryNameEn,
                categoryNameCn;

    /**
     * params are base URL, level-1 categories, level-2 categories, start position and count.
     * Returns the response body, or null on cancellation, on a protocol or I/O failure, or on any
     * other throwable.
     */
    protected String fetchShooters(String... params) {
        try {

        	String text=params[0];
        	categoryLevel1=params[1];
        	categoryLevel2=params[2];
        	startPosition=params[3];
            String count=params[4];
            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient client = new DefaultHttpClient(httpParameters);


            // Example: base B, start "20", count "10", level1 "3,3" and level2 "7,8" give
            // B/api/v1.0/shooter/list?startposition=20&count=10&category_level1=3,3&category_level2=7,8.
            // Empty category strings are left out.
            text=text+"/api/v1.0/shooter/list?startposition="+startPosition+"&count="+count;

            if(!"".equals(categoryLevel1)){
                text=text+"&category_level1="+categoryLevel1;
            }
            if(!"".equals(categoryLevel2)){
                text=text+"&category_level2="+categoryLevel2;
            }


            HttpGet get = new HttpGet(text);
            // 设置
            get.setHeader("User-Agent", MainActivity.getUserAgent());
            // 请求之
            String result = null;
            try {
                // BasicResponseHandler throws HttpResponseException, a ClientProtocolException,
                // for a status of 300 or more, so such a response returns null.
                result = client.execute(get, new BasicResponseHandler());
                if (isCancelled()) {
                    result = null;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } catch (Throwable e) {
        }
        return null;
    }

    protected void showShooters(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Only result 1 is parsed; any other value completes a pull and shows a failure toast.
            // A missing key makes getString throw, which sends the whole batch to the catch below.
            int flag = obj.getInt("result");
            if (flag == 1) {
                JSONArray jsonArray = obj.getJSONArray("AllShooter");
                ArrayList<ShooterBean> shooterList = new ArrayList<ShooterBean>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject temp= jsonArray.getJSONObject(i);
					// Runs once per key of temp and reads the same twelve keys on each pass, so
					// the fields end up holding this element's values.
					for (int j = 0; j < temp.length(); j++) {

						 clubLogo=temp.getString("player_clublogo");
						 teamNameEn=temp.getString("player_teamname_eng");
						 teamId=temp.getString("player_teamid");
						 playerNameEn=temp.getString("player_name_eng");

						 countryCn=temp.getString("player_country_chs");

						  playerId=temp.getString("player_id");
						  playerNameCn=temp.getString("player_name_chs");

						  teamNameCn=temp.getString("player_teamname_chs");

						  countryEn=temp.getString("player_country_eng");

						  goalCount=temp.getString("player_goal_count");

						  categoryNameEn=temp.getString("player_secondcategory_name_eng");

						  categoryNameCn=temp.getString("player_secondcategory_name_chs");
					}

                	 ShooterBean shooterBean =new ShooterBean();
                     shooterBean.setClubLogo(clubLogo);
                     shooterBean.setTeamNameEn(teamNameEn);
                     shooterBean.setTeamId(teamId);
                     shooterBean.setPlayerNameEn(playerNameEn);
                     shooterBean.setCountryCn(countryCn);
                     shooterBean.setPlayerId(playerId);
                     shooterBean.setPlayerNameCn(playerNameCn);
                     shooterBean.setTeamNameCn(teamNameCn);
                     shooterBean.setCountryEn(countryEn);
                     shooterBean.setGoalCount(goalCount);
                     shooterBean.setCategoryNameCn(categoryNameCn);
                     shooterBean.setCategoryNameEn(categoryNameEn);
                    shooterList.add(shooterBean);
					
				}


                // A reload completes the pull and replaces events, and a load more completes the
                // pull and appends. With neither flag set, the list is replaced without touching
                // the pull state.
                if(isRefresh) {
                	//刷新
                	fragment.refreshListView.onRefreshComplete();
                    Message refreshMessage = fragment.handler.obtainMessage(1003);
                    refreshMessage.obj = shooterList;
                    refreshMessage.sendToTarget();
                } else if(isLoadMore){
                	//加载更多
                	fragment.refreshListView.onRefreshComplete();
                    Message message = fragment.handler.obtainMessage(1002);
                    message.obj = shooterList;
                    message.sendToTarget();
                } else {
                    Message message = fragment.handler.obtainMessage(1003);
                    message.obj = shooterList;
                    message.sendToTarget();

                }
            } else {
                if (isRefresh || isLoadMore) {
                    fragment.refreshListView.onRefreshComplete();
                }
                Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any parsing failure ends here and leaves the list as it was.
            e.printStackTrace();
            if (isRefresh || isLoadMore) {
                fragment.refreshListView.onRefreshComplete();
            }
        } if(showLoading){
        	
        	// Reached after both the success and failure paths, undoing what onPreExecute showed.
        	fragment.loadingLayout.setVisibility(View.GONE);
        	fragment.loadingSpinner.stopSpinning();
        }
    }

    protected void updateProgress(Integer... values) {
    }

    @Override
    protected Object doInBackground(Object... params ) {
        return fetchShooters((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showShooters((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Shows the loading layout and starts the spinner only for tasks created with showLoading
        // true.
        if (showLoading) {
        	fragment.loadingLayout.setVisibility(View.VISIBLE);
        	fragment.loadingSpinner.startSpinning();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }



}
