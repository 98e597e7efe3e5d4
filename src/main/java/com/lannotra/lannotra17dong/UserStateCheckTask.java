/*
 * Background task that asks the server whether the stored user is still valid and writes the
 * answer into PersonActivity's state and preferences. doInBackground posts to the checkstate
 * endpoint through checkUserState, and onPostExecute passes the body to saveUserState on the UI
 * thread. The reply's GiftCode sets the activity's loggedIn flag and expiry date view, and its
 * result code decides whether the user id and nickname are stored or the preferences cleared.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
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

class UserStateCheckTask extends AsyncTask {
    private String uid;
    private String password;
    private String deviceToken;

    public UserStateCheckTask(PersonActivity personActivity, Context context) {
        this.activity = personActivity;
    }

    /**
     * Expects params as serverAddress, uid, password, deviceToken; returns the body, or null when
     * cancelled or on any exception, including fewer than four params.
     */
    protected String checkUserState(String... params) {
        try {
            final String serverAddress = params[0];
            uid = params[1];
            password = params[2];
            deviceToken = params[3];
            String md5Password = password;
            // Written before the request is sent, so the activity's serverAddress changes even
            // when the request fails.
            activity.serverAddress = serverAddress;

            final JSONObject jsonObj = new JSONObject();
            jsonObj.put("UID", uid);
            jsonObj.put("UserPassword", md5Password);
            jsonObj.put("DeviceToken", deviceToken);

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            final HttpClient httpClient = new DefaultHttpClient(httpParams);
            String requesUrl = serverAddress + "/api/v2.0/user/checkstate";


            final HttpPost httpPost = new HttpPost(requesUrl);
            final ByteArrayEntity arrayEntity = new ByteArrayEntity(jsonObj.toString().getBytes("UTF8"));
            final HttpEntity httpEntity = arrayEntity;
            httpPost.setEntity(httpEntity);
            httpPost.setHeader("json", jsonObj.toString());

            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());

            final List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            // A fresh xsrf value is made for each request and sent, with the token
            // HashUtil.signKey derives from it, as URL-encoded form fields.
            final String xsrf = HashUtil.randomUuid();
            pairs.add(new BasicNameValuePair("xsrf", xsrf));
            final String xToken = HashUtil.signKey(xsrf);
            pairs.add(new BasicNameValuePair("token", xToken));
            httpPost.setEntity(new UrlEncodedFormEntity(pairs));
            final ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler throws for a status of 300 or above; that, like any other
            // failure, is caught below and yields null.
            String retVal = httpClient.execute(httpPost, responseHandler);

            if (!isCancelled())
                return retVal;
            else
                return null;
        } catch (Throwable httpProtocolException) {
            return null;
        }
    }

    /**
     * A body that fails to parse or lacks result or GiftCode ends in the catch before loggedIn is
     * touched, so the flag keeps its old value.
     */
    protected void saveUserState(String result) {
        try {
            JSONObject obj = new JSONObject(result);

            activity.prefsEditor= activity.userPrefs.edit();
            int rant = obj.getInt("result");
            String voucherCode = obj.getString("GiftCode");
            // Example: a GiftCode of "" or "0" sets loggedIn false and hides the expiry date view;
            // any other code sets it true, which lets PrizeClickListener open ExpirydateActivity.
            if("".equals(voucherCode) || "0".equals(voucherCode)) {
                activity.loggedIn = false;
                activity.expiryDateView.setVisibility(View.GONE);
            } else {
                activity.loggedIn = true;
                activity.expiryDateView.setVisibility(View.VISIBLE);
            }

            // Saved only by one of the commits below; for a result other than 0 or 1 the editor is
            // never committed and this value is dropped.
            activity.prefsEditor.putString("GiftCode", voucherCode);

            if (rant == 1) {
                JSONObject userInfo = obj.getJSONObject("UserInfo");

                String voucherName = userInfo.getString("user_id");
                String Nickname = userInfo.getString("user_nickname");


                activity.prefsEditor.putString("UID", voucherName);
                activity.prefsEditor.putString("user_name", Nickname);

                activity.prefsEditor.commit();
            } else if (rant == 0) {
                //clear userinfo from preference
                activity.prefsEditor.clear();
                // SharedPreferences applies clear before the puts on commit, so the GiftCode put
                // above survives while the stored UID and user_name are removed.
                activity.prefsEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void reportProgress(Integer... progress) {
    }

    PersonActivity activity;

    @Override
    protected Object doInBackground(Object... params) {
        // params must be a String[] at run time for this cast to succeed.
        return this.checkUserState((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.saveUserState((String) result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.reportProgress((Integer[]) values);
    }


}
