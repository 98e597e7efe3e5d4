/*
 * Asks the server to verify a user's email address and, on success, moves on to EmailActivity2.
 * requestVerify posts in the background and returns the body or null. handleVerifyResult enables
 * the submit button again. On result 1 it opens EmailActivity2 with the email, finishes
 * EmailActivity and shows a toast; otherwise it shows a failure toast. The activity's loading
 * dialog is shown in onPreExecute and dismissed at the end of handling.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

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

class EmailVerifyTask extends AsyncTask {
    final EmailActivity activity;

    /**
     * Set from the execute arguments on the worker thread. email is read again on the main thread
     * for the next screen's extra.
     */
    private String userId;
    private String email;
    private Context context;


    public EmailVerifyTask(EmailActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        this.activity.loadingDialog.show();
    }

    /**
     * params[0] is the host, params[1] the user id and params[2] the email. Exceptions are printed
     * and give null; other Throwables give null without output.
     */
    protected String requestVerify(String... params) {
        String response = null;
        try {
            String host = params[0];
            userId = params[1];
            email = params[2];
            JSONObject json = new JSONObject();
            json.put("UID", userId);
            json.put("UserEmail", email);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            String url = host + "/api/v2.0/user/email/verify";
            HttpPost request = new HttpPost(url);
            request.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
            request.setHeader("json", json.toString());
            request.setHeader("User-Agent", MainActivity.getUserAgent());
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            String xsrf = HashUtil.randomUuid();
            pairs.add(new BasicNameValuePair("xsrf", xsrf));
            pairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // This replaces the JSON entity above, so the body is the url-encoded xsrf and token
            // pair, and the JSON goes only in the json header.
            request.setEntity(new UrlEncodedFormEntity(pairs));
            response = httpClient.execute(request, new BasicResponseHandler());
            response = isCancelled() ? null : response;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return response;

    }

    protected void updateProgress(Integer... progress) {

    }

    protected void handleVerifyResult(String response) {
        // Enabled first, outside the try, so the button comes back even when the response is null
        // or cannot be parsed.
        this.activity.submitButton.setEnabled(true);
        try {
            JSONObject json = new JSONObject(response);
            int r = json.getInt("result");
            if (r == 1) {
                // The email goes along as the emailet extra. EmailActivity is finished so that
                // back does not return to the input form.
                Intent intent = new Intent(this.activity, EmailActivity2.class);
                intent.putExtra("emailet", email);
                this.activity.startActivity(intent);
                this.activity.finish();
                Toast.makeText(context, context.getString(R.string.yif_emaily), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.yanzhensb), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the dialog closes whatever the result.
        this.activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestVerify((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleVerifyResult((String) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
