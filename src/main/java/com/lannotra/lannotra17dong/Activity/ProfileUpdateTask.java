/*
 * Sends the user's edited profile fields to the server on a background thread and closes the
 * personal screen when the server reports success. submitProfile builds a POST whose URL carries
 * the UID, gender, birthday, address and interest as query parameters. Its body is a form holding
 * a random xsrf value and a token derived from it by HashUtil.signKey. onPostExecute passes the
 * response to onProfileSaved on the UI thread.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

import java.net.URLEncoder;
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
import org.json.JSONObject;

class ProfileUpdateTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private String address;
    private String birthday;

    public ProfileUpdateTask(PersonalActivity activity, Context context) {
        super();
        personalActivity = activity;
        this.context = context;
    }
    final PersonalActivity personalActivity;

    private String uid;

    private String gender;

    private String interest;

    /**
     * Reads its arguments in order: server base, user id, gender, birthday, address, interest. A
     * null text field makes URLEncoder.encode throw, which ends in a logged stack trace and a null
     * result.
     */
    protected String submitProfile(String... ids) {
        try {
            String serverAddress = ids[0];
            this.uid = ids[1];
            this.gender = ids[2];
            this.birthday = ids[3];
            this.address = ids[4];
            this.interest = ids[5];
            JSONObject json = new JSONObject();
            json.put("UID", this.uid);
            json.put("UserGender", this.gender);
            json.put("UserBirthday", this.birthday);
            json.put("UserAddress", this.address);
            json.put("UserInterest", this.interest);
            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            // Only the UID goes in unencoded; the other four values are URL-encoded as UTF-8.
            String postURL = serverAddress + "/api/v2.0/user/baseinfo/update?UID=" + this.uid
                    + "&UserGender=" + URLEncoder.encode(this.gender, "utf-8")
                    + "&UserBirthday=" + URLEncoder.encode(this.birthday, "utf-8")
                    + "&UserAddress=" + URLEncoder.encode(this.address, "utf-8")
                    + "&UserInterest=" + URLEncoder.encode(this.interest, "utf-8");
            HttpPost post = new HttpPost(postURL);
            ByteArrayEntity entity = new ByteArrayEntity(json.toString().getBytes("UTF8"));
            post.setEntity(entity);
            post.setHeader("User-Agent", MainActivity.getUserAgent());
            List<NameValuePair> nameValuePairs = new ArrayList(2);
            // A fresh xsrf value is made for each request, and the token is computed from that
            // same value, so the two must stay paired.
            String xsrf = HashUtil.randomUuid();
            nameValuePairs.add(new BasicNameValuePair ("xsrf",xsrf));
            nameValuePairs.add(new BasicNameValuePair("token",HashUtil.signKey(xsrf)));
            // replaces the JSON entity set above
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Any failure here, including a non-2xx status rejected by BasicResponseHandler, is
            // caught by the Throwable handler below and yields null.
            String responseText = httpclient.execute(post, new BasicResponseHandler());
            if (isCancelled()) {
                responseText = null;
            }
            return responseText;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    protected void onProfileSaved(String strResult) {
        try {
            // Only a result of 1 finishes the activity; any other number leaves the screen open
            // with no message.
            if (new JSONObject(strResult).getInt("result") == 1) {
                personalActivity.finish();
            }
        } catch (Exception e) {
            // Reached on a null result or malformed JSON, so a network failure also shows the
            // failure toast.
            e.printStackTrace();
            Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    protected void reportProgress(Integer... progress) {
    }
    @Override
    protected String doInBackground(String... args) {
        return submitProfile(args);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String result) {
        onProfileSaved(result);
    }
}
