/*
 * Deletes one of a user's travellers on the server, then refreshes the traveller list of the
 * AddressActivity. requestDelete runs in the background with host, user id and traveller id, posts
 * the request and returns the body or null. On the main thread, handleDeleteResult checks the
 * result. On 1 it updates and rebinds the activity's list, starts a TravellerListLoadTask reload
 * and shows a success toast; otherwise it shows a failure toast. When showProgress is set, the
 * loading view is shown in onPreExecute and hidden after handling.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

class DeleteTravellerTask extends AsyncTask {
    final AddressActivity activity;

    /**
     * Set from the execute arguments on the worker thread. userId is read back on the main thread
     * to start the reload.
     */
    private String userId;
    private String travellerId;

    private Context context;

    // shows the loading view while the request runs
    private boolean showProgress;

    public DeleteTravellerTask(
            AddressActivity activity,
            Context context,
            boolean showProgress) {
        super();
        this.activity = activity;
        this.context = context;
        this.showProgress = showProgress;
    }

    /**
     * params[0] is the host, params[1] the user id and params[2] the traveller id. Any Throwable,
     * such as a short params array or a non-2xx status, gives null.
     */
    protected String requestDelete(String... params) {
        try {
            String host = params[0];
            userId = params[1];
            travellerId = params[2];
            // The JSON carries UID and UserTravellerID and is also sent in the json header.
            JSONObject json = new JSONObject();
            json.put("UID", userId);
            json.put("UserTravellerID", travellerId);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            String url = host + "/api/v2.0/user/traveller/delete";
            HttpPost request = new HttpPost(url);
            request.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
            request.setHeader("json", json.toString());
            request.setHeader("User-Agent", MainActivity.getUserAgent());
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            // Each request gets a fresh random xsrf value, plus a token computed from it by
            // HashUtil.signKey.
            String xsrf = HashUtil.randomUuid();
            pairs.add(new BasicNameValuePair("xsrf", xsrf));
            pairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // This replaces the JSON entity set above, so the body sent is the url-encoded xsrf
            // and token pair, and the JSON reaches the server only through the json header.
            request.setEntity(new UrlEncodedFormEntity(pairs));
            String response = httpClient.execute(request,
                    new BasicResponseHandler());
            return isCancelled() ? null : response;
        } catch (Throwable e) {
            return null;
        }
    }

    protected void updateProgress(Integer... progress) {

    }

    /**
     * Runs on the main thread with the body or null. A parse failure is printed and skips to
     * hiding the loading view.
     */
    protected void handleDeleteResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int r = json.getInt("result");
            if (r == 1) {
                // The local list is changed and the adapter rebound at once, so the row goes away
                // before the TravellerListLoadTask reload finishes. That reload uses the
                // activity's server URL and the same user id.
                this.activity.travellerList.remove(this.activity.travellerName);
                new TravellerListLoadTask(this.activity,
                        this.context, true).execute(new String[] {
                        this.activity.serverUrl,
                        this.userId});
                this.activity.travellerListView.setAdapter(new GoodsListAdapter(this.activity, this.activity.travellerList, "Tourist"));
                Toast.makeText(context, context.getString(R.string.deleteyoukey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.deleteyouken), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops the loading view only when onPreExecute started it.
        if (showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.loadingView.stop();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds only when execute is given a String[].
        return requestDelete((String[]) params);
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.loadingView.start();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleDeleteResult((String) result);
    }

}
