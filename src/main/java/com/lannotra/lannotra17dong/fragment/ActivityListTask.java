/*
 * Fetches one page of the activity list from the server on a background thread and hands the
 * parsed items to the fragment's handler on the main thread. fetchActivities builds a GET URL from
 * the string parameters and returns the raw response or null. handleResult parses the JSON into
 * ActivityList beans and posts them as message 1003, which replaces the list, or 1002, which
 * appends to it. When showProgress is set, onPreExecute shows the fragment's loading overlay and
 * handleResult hides it again, so the two must stay paired.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.bean.ActivityList;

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
import org.json.JSONArray;
import org.json.JSONObject;

class ActivityListTask extends AsyncTask {
    final ExerciseFragment fragment;
    private Context context;
    /**
     * Together with isRefresh, this selects the message code: refresh posts 1003, load-more posts
     * 1002, and neither posts 1003.
     */
    private boolean isLoadMore;
    /**
     * Also decides the parameter layout read in fetchActivities, since only refresh calls pass a
     * count.
     */
    private boolean isRefresh;
    private boolean showProgress;
    private String startPosition;
    private String categoryFilter;
    private String sortFilter;

    public ActivityListTask(ExerciseFragment fragment, Context context, boolean isRefresh,
            boolean showProgress, boolean isLoadMore) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.isRefresh = isRefresh;
        this.showProgress = showProgress;
        this.isLoadMore = isLoadMore;
    }

    /**
     * Expects params as {server, start, count, category, sort} when isRefresh is set, and {server,
     * start, category, sort} otherwise. For example, a refresh with {addr, "0", "20", "", "1"}
     * requests addr/api/v2.0/activity/list?startposition=0&count=20&sort=1. Returns null when the
     * request fails, anything else is thrown, or the task was cancelled meanwhile.
     */
    protected String fetchActivities(String[] params) {
        try {
            String count = null;
            String serverAddress = params[0];

            startPosition = params[1];
            if (isRefresh) {
                count = params[2];
                categoryFilter = params[3];
                sortFilter = params[4];
            } else {
                categoryFilter = params[2];
                sortFilter = params[3];
            }

            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            // Both connecting and reading time out after 60 seconds.
            HttpConnectionParams.setSoTimeout(httpParams, 60000);

            HttpClient httpClient = new DefaultHttpClient(httpParams);
            String url = serverAddress
                    + "/api/v2.0/activity/list?startposition=" + startPosition;
            if (count != null) {
                url = url + "&count=" + count;
            }
            // An empty category or sort string leaves that parameter out of the URL entirely.
            if (!categoryFilter.equals("")) {
                url = url + "&category_id=" + categoryFilter;
            }
            if (!sortFilter.equals("")) {
                url = url + "&sort=" + sortFilter;
            }
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
            try {
                String response = httpClient.execute(httpGet,
                        new BasicResponseHandler());
                // Cancellation during the request discards the body, so the caller sees null.
                if (isCancelled()) {
                    response = null;
                }

                return response;

            } catch (ClientProtocolException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        } catch (Throwable ex) {
        }
        return null;
    }

    protected void handleProgress(Object[] progress) {
    }

    protected void handleResult(String result) {
        // The pull-to-refresh indicator is reset first, so it stops even when parsing fails below.
        fragment.refreshListView.onRefreshComplete();
        try {
            JSONObject resultObject = new JSONObject(result);
            // Only a "result" of 1 counts as success. Any other value shows a short toast and
            // posts nothing, leaving the current list as it is.
            int j = resultObject.getInt("result");
            if (j == 1) {
                JSONArray activityArray = resultObject.getJSONArray("ActivityList");
                List activities = new ArrayList();

                for (int i = 0; i < activityArray.length(); i++) {
                    JSONObject item = activityArray.getJSONObject(i);

                    // Each field is read with getString, which throws if the key is missing. That
                    // ends the whole parse in the catch below with nothing posted.
                    String activityId = item.getString("activity_id");
                    String activityBeginTime = item.getString("activity_begintime");
                    String activityStaus = item.getString("activity_status");

                    String productId = item.getString("activity_productid");
                    String avatarId = item.getString("activity_avatar");
                    String mark = item.getString("activity_mark");
                    String categoryId = item.getString("activity_categoryid");
                    String price = item.getString("activity_price");
                    String sortWeight = item.getString("activity_sortweight");
                    String actName = item.getString("activity_name");
                    String actDescription = item.getString("activity_description");
                    String acEndTime = item.getString("activity_endtime");
                    ActivityList acList = new ActivityList();
                    acList.setActivity_id(activityId);
                    acList.setActivity_begintime(activityBeginTime);
                    acList.setActivity_status(activityStaus);
                    acList.setActivity_price(price);
                    acList.setActivity_description(actDescription);
                    acList.setActivity_endtime(acEndTime);
                    acList.setActivity_mark(mark);
                    acList.setActivity_name(actName);
                    acList.setActivity_productid(productId);
                    acList.setActivity_avatar(avatarId);
                    acList.setActivity_sortweight(sortWeight);
                    acList.setActivity_categoryid(categoryId);
                    activities.add(acList);
                }
                // Message 1003 makes ExerciseHandler replace the list and 1002 makes it append. A
                // task with neither flag is treated as a replacement.
                if (isRefresh) {
                    fragment.refreshListView.onRefreshComplete();
                    Message message = fragment.handler.obtainMessage(1003);
                    message.obj = activities;
                    message.sendToTarget();
                } else if (isLoadMore) {
                    fragment.refreshListView.onRefreshComplete();
                    Message message = fragment.handler.obtainMessage(1002);
                    message.obj = activities;
                    message.sendToTarget();
                } else {
                    Message message = fragment.handler.obtainMessage(1003);
                    message.obj = activities;
                    message.sendToTarget();
                }
            } else {
                Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the overlay shown in onPreExecute is hidden even after a
        // parse error.
        if (showProgress) {
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.loadingSpinner.stopSpinning();
        }
    }

    /**
     * execute is called with a single String[], which Java passes as the varargs array itself, so
     * this cast holds.
     */
    protected Object doInBackground(Object[] params) {
        return fetchActivities((String[]) params);
    }

    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    /**
     * Runs on the main thread before doInBackground starts.
     */
    protected void onPreExecute() {
        if (showProgress) {
            fragment.loadingProgress.setVisibility(View.VISIBLE);
            fragment.loadingSpinner.startSpinning();
        }
    }

    protected void onProgressUpdate(Object[] progress) {
        handleProgress((Integer[]) progress);
    }
}
