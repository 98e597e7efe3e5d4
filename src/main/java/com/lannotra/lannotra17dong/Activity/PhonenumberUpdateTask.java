/*
 * Sends a user id and phone number to the phone-number update endpoint in the background,
 * optionally showing the activity's loading spinner meanwhile. On result 1 it opens
 * PhonenumberActivity3 with the number as the "phonenumber" extra and finishes the current screen;
 * on result 0 it shows a bind-failure toast. The activity's next button, loading layout and
 * spinner are shared state, which this task turns on before the request and restores afterwards.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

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

class PhonenumberUpdateTask extends AsyncTask<String, Integer, String> {
    String phoneNumber;
    String userId;
    final PhonenumberActivity2 activity;
    private Context context;
    /**
     * When false, neither onPreExecute nor handleResult touches the loading layout or spinner, so
     * the two steps stay paired.
     */
    private boolean showProgress = true;

    public PhonenumberUpdateTask(PhonenumberActivity2 activity, Context context, boolean showPro) {
        this.activity = activity;
        this.context = context;
        this.showProgress = showPro;
    }

    protected void onPreExecute() {
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.loadingSpinner.startSpinning();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return submitPhoneNumber(params);
    }

    /**
     * Params are base URL, user id and phone number, in that order. The number is kept in a field
     * because handleResult needs it to build the next screen's intent. Any exception, including an
     * HTTP status of 300 or more from BasicResponseHandler, gives null.
     */
    protected String submitPhoneNumber(String... params) {
        try {
            String baseUrl = params[0];
            this.userId = params[1];
            this.phoneNumber = params[2];
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UID", this.userId);
            jsonRequest.put("UserPhonenumber", this.phoneNumber);
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(new StringBuilder(String.valueOf(baseUrl)).append("/api/v2.0/user/phonenumber/update").toString());
            // The JSON also travels in the "json" header; the later form entity with xsrf and
            // token replaces this body.
            httpPost.setEntity(new ByteArrayEntity(jsonRequest.toString().getBytes(HTTP.UTF_8)));
            httpPost.setHeader("json", jsonRequest.toString());
            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
            List<NameValuePair> postBody = new ArrayList<>(2);
            String xsrfKey = HashUtil.randomUuid();
            postBody.add(new BasicNameValuePair("xsrf", xsrfKey));
            postBody.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfKey)));
            httpPost.setEntity(new UrlEncodedFormEntity(postBody));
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

    protected void handleResult(String result) {
        try {
            // Re-enabled before parsing so the user can retry even when the result is null or
            // malformed.
            this.activity.nextButton.setEnabled(true);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("result") == 1) {
                Intent intent = new Intent(this.activity, PhonenumberActivity3.class);
                intent.putExtra("phonenumber", this.phoneNumber);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (jsonObject.getInt("result") == 0) {
                Toast.makeText(this.activity, "手机号码绑定失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try so the spinner stops even when parsing threw.
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.loadingSpinner.stopSpinning();
        }
    }
}
