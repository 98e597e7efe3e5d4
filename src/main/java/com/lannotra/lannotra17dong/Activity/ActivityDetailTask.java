/*
 * Loads one activity's detail from the server in the background and fills the owning
 * ExerciseDeatilActivity's views with it. doInBackground passes the host and activity id to
 * requestDetail, which sends a GET and returns the body or null. onPostExecute hands that string
 * to handleDetail, which parses the JSON, keeps each field in this task and writes the banner,
 * name, date range, price, HTML description and explanation text. When showProgress is set,
 * onPreExecute shows the activity's loading view and handleDetail hides it again at the end.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Raw AsyncTask: parameters, progress and result are all Object, so each override casts them to
 * String[], Integer[] or String.
 */
class ActivityDetailTask extends AsyncTask {
    final ExerciseDeatilActivity activity;

    private Context context;
    // shows the loading view while the request runs
    private boolean showProgress;

    /**
     * Values read from the response's ActivityDetail object. They are set only when result is 1,
     * and only up to the first key that getString cannot find.
     */
    String activityId;
    String beginTime;
    String status;
    String productId;
    String avatar;
    String mark;
    String categoryId;
    String price;
    String sortWeight;
    String name;
    String description;
    String endTime;

    public ActivityDetailTask(ExerciseDeatilActivity activity, Context context, boolean showProgress) {
        super();
        this.activity = activity;
        this.context = context;
        this.showProgress = showProgress;
    }
    /**
     * Runs on the worker thread. params[0] is the base URL and params[1] the activity id, which is
     * added to the query as is. Returns the response body, or null when the call fails, the task
     * was cancelled or params is too short; the outer catch absorbs the short-array case.
     */
    protected String requestDetail(String... params) {
        String response = null;
        try {
            String host = params[0];
            String actid = params[1];
            HttpParams httpParameters = new BasicHttpParams();
            // The connect and read timeouts are both 60 000 ms, so a stalled server can hold the
            // task for up to a minute in each phase.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60 *1000);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            String url = host + "/api/v2.0/activity/detail?activity_id=" + actid;
            HttpGet request = new HttpGet(url);
            request.setHeader("User-Agent", MainActivity.getUserAgent());
            try {
                // BasicResponseHandler returns the body as a string and throws for non-2xx
                // statuses, which ends in the catches below with response still null.
                response = httpClient.execute(request,
                        new BasicResponseHandler());
                // A result that arrives after cancel is dropped.
                response = isCancelled() ? null : response;

            }catch (ClientProtocolException e){
                e.printStackTrace();
            }catch (IOException e){
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return response;

    }

    protected void updateProgress(Integer... progress) {

    }

    /**
     * Runs on the main thread with the body from requestDetail, which may be null. Anything thrown
     * while parsing or filling views is printed and skipped, so the steps after the failing one
     * never run, but the loading view is still hidden below.
     */
    protected void handleDetail(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int r = json.getInt("result");
            // Only result 1 counts as success; any other value shows a short toast with fixed
            // text.
            if (r == 1) {
                JSONObject ActivityDetail =json.getJSONObject("ActivityDetail");
                activityId=ActivityDetail.getString("activity_id");
                beginTime=ActivityDetail.getString("activity_begintime");
                status=ActivityDetail.getString("activity_status");
                productId=ActivityDetail.getString("activity_productid");
                avatar=ActivityDetail.getString("activity_avatar");
                mark=ActivityDetail.getString("activity_mark");
                categoryId=ActivityDetail.getString("activity_categoryid");
                price=ActivityDetail.getString("activity_price");
                sortWeight=ActivityDetail.getString("activity_sortweight");
                name=ActivityDetail.getString("activity_name");
                description=ActivityDetail.getString("activity_description");
                endTime=ActivityDetail.getString("activity_endtime");
                // Appends the avatar to the activity's shared list, then hands the whole list to
                // the banner.
                activity.imageUrls.add(avatar);
                activity.bannerView.setImageUrls(activity.imageUrls);

                activity.nameText.setText(name);

                // Takes characters 5 to 9 and turns dashes into slashes: a value shaped yyyy-MM-dd
                // hh:mm gives MM/dd, so the label reads MM/dd-MM/dd. A string shorter than 10
                // characters throws here, and the rest is skipped.
                String begin = beginTime.substring(5,10).replace("-","/");
                String end = endTime.substring(5,10).replace("-","/");
                activity.dateText.setText(begin +"-" + end);

                activity.priceText.setText("￥" + price);

                // Clears history and cache before reconfiguring, so the load starts without the
                // previous page's state. Pinch zoom works, and the on-screen zoom controls stay
                // hidden.
                activity.detailWebView.clearHistory();
                activity.detailWebView.clearCache(true);
                activity.detailWebView.getSettings().setAllowFileAccess(true);
                activity.detailWebView.getSettings().setSupportZoom(true);
                activity.detailWebView.getSettings().setBuiltInZoomControls(true);
                activity.detailWebView.getSettings().setDisplayZoomControls(false);
                activity.detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The description is rendered as HTML; a null base URL makes the WebView use
                // about:blank as the page origin.
                activity.detailWebView.loadDataWithBaseURL(null,description, "text/html",
                        "utf-8",null);

                activity.explainText.setText(activity.context.getString(R.string.activity_information_explain1)+ "\n"
                        + activity.context.getString(R.string.activity_information_explain2));
            } else {
                Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same flag as onPreExecute, so the loading view is hidden only when this task
        // showed it.
        if (showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.loadingView.stopSpinning();
        }
    }
    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because callers pass a String[] to execute, and the varargs array keeps
        // that runtime type.
        return requestDetail((String[]) params);
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadingView.startSpinning();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleDetail((String) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
