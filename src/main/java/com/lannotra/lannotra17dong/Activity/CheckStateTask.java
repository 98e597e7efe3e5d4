/*
 * Posts the stored user id, password and device token to the checkstate endpoint on a background
 * thread. When the server answers with result 1, it copies the returned user id, name and points
 * into the activity's SharedPreferences and keeps the vendor phone number on the activity.
 * doInBackground delegates to checkState and onPostExecute delegates to handleResult, so the
 * network call runs off the UI thread and the update runs on it. Any failure yields null and
 * leaves the preferences untouched.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

class CheckStateTask extends AsyncTask<String, Integer, String> {
    private String userId;
    private String userPassword;
    private String deviceToken;
    final ProductDetailsActivity activity;

    public CheckStateTask(ProductDetailsActivity activity, Context context) {
        this.activity = activity;
    }

    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return checkState(params);
    }

    /**
     * Expects params in the order base URL, user id, password, device token; passing fewer than
     * four throws inside the try and returns null. The JSON request goes in the "json" header, and
     * the body that is sent is the form with a random xsrf value and its signed token, because
     * each setEntity call replaces the previous entity.
     */
    protected String checkState(String... params) {
        try {
            String baseUrl = params[0];
            this.userId = params[1];
            this.userPassword = params[2];
            this.deviceToken = params[3];
            this.activity.apiBaseUrl = baseUrl;
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UID", this.userId);
            jsonRequest.put("UserPassword", this.userPassword);
            jsonRequest.put("DeviceToken", this.deviceToken);
            HttpParams httpParams = new BasicHttpParams();
            // Both connecting and waiting for data give up after 60 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(new StringBuilder(String.valueOf(baseUrl)).append("/api/v2.0/user/checkstate").toString());
            httpPost.setEntity(new ByteArrayEntity(jsonRequest.toString().getBytes(HTTP.UTF_8)));
            httpPost.setHeader("json", jsonRequest.toString());
            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
            List<NameValuePair> postBody = new ArrayList<>(2);
            String xsrfKey = HashUtil.randomUuid();
            postBody.add(new BasicNameValuePair("xsrf", xsrfKey));
            postBody.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfKey)));
            httpPost.setEntity(new UrlEncodedFormEntity(postBody));
            // BasicResponseHandler returns the body as a string and throws for status codes of 300
            // or more, which the catch turns into null.
            String result = httpClient.execute(httpPost, new BasicResponseHandler());
            if (isCancelled()) {
                return null;
            }
            return result;
        } catch (Throwable th) {
            return null;
        }
    }

    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected void updateProgress(Integer... progress) {
    }

    /**
     * Runs on the UI thread. A null or non-JSON result makes the constructor throw and is only
     * logged, and any result other than 1 is ignored, so the earlier preference values stay.
     */
    protected void handleResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("result") == 1) {
                JSONObject userInfo = jsonObject.getJSONObject("UserInfo");
                String userId2 = userInfo.getString("user_id");
                String userName = userInfo.getString("user_name");
                String userPoints = userInfo.getString("user_points");
                this.activity.vendorPhoneNumber = userInfo.getString("user_vendorphonenumber");
                SharedPreferences.Editor editor = this.activity.preferences.edit();
                editor.putString("UID", userId2);
                editor.putString("user_name", userName);
                editor.putString("user_points", userPoints);
                // commit writes synchronously, so the values are stored before this returns.
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
