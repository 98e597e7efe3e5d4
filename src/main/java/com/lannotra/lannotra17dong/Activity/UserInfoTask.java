/*
 * Fetches a user's profile from the server in the background and copies the phone number into
 * DeliveryAddressActivity. requestUserInfo posts with the host and user id and returns the body or
 * null. On the main thread, parseUserInfo reads UserInfo.user_phonenumber when result is 1 and
 * otherwise leaves the activity unchanged. No loading view or message is shown, whether the call
 * succeeds or fails.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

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

class UserInfoTask extends AsyncTask {
    final DeliveryAddressActivity activity;

    private String userId;
    private Context context;

    public UserInfoTask(DeliveryAddressActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    /**
     * params[0] is the host and params[1] the user id. Any Throwable, such as a short array or a
     * non-2xx status, returns null.
     */
    protected String requestUserInfo(String... params) {
        try {
            String host = params[0];
            userId = params[1];
            JSONObject json = new JSONObject();
            json.put("UID", userId);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            String url = host + "/api/v2.0/user/queryinfo";
            HttpPost request = new HttpPost(url);
            request.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
            request.setHeader("json", json.toString());
            request.setHeader("User-Agent", MainActivity.getUserAgent());
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            String xsrf = HashUtil.randomUuid();
            pairs.add(new BasicNameValuePair("xsrf", xsrf));
            pairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // This replaces the JSON entity set above, so the body is the url-encoded xsrf and
            // token pair, and the UID reaches the server only in the json header.
            request.setEntity(new UrlEncodedFormEntity(pairs));
            String response = httpClient.execute(request, new BasicResponseHandler());
            return isCancelled() ? null : response;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Parse failures and missing keys are printed and ignored, so the activity's phoneNumber keeps
     * its previous value.
     */
    protected void parseUserInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int r = json.getInt("result");
            if (r == 1) {
                JSONObject userInfo = json.getJSONObject("UserInfo");
                activity.phoneNumber = userInfo.getString("user_phonenumber");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds only when execute is given a String[].
        return requestUserInfo((String[]) params);
    }

    @Override
    protected void onPreExecute() {

    }

    protected void updateProgress(Integer... progress) {

    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }

    @Override
    protected void onPostExecute(Object result) {
        parseUserInfo((String) result);
    }
}
