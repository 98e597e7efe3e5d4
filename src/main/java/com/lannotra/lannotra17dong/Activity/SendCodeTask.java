/*
 * Asks the server to send an SMS registration code to a phone number and shows the outcome on
 * PhonenumberActivity2. onPreExecute shows a non-cancelable indeterminate ProgressDialog stored on
 * the activity, and requestCode posts the number on a worker thread. handleResult runs on the UI
 * thread and dismisses that dialog on every path. On success it keeps the returned code on the
 * activity and starts the activity's countdown timer; on failure it re-enables the send button and
 * shows a message for each failure code.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

class SendCodeTask extends AsyncTask<String, Integer, String> {
    String phoneNumber;
    final PhonenumberActivity2 activity;
    private Context context;
    /**
     * Only governs hiding the loading layout and spinner at the end; onPreExecute shows the dialog
     * regardless.
     */
    private boolean showProgress = true;

    public SendCodeTask(PhonenumberActivity2 activity, Context context, boolean showPro) {
        this.activity = activity;
        this.context = context;
        this.showProgress = showPro;
    }

    protected void onPreExecute() {
        this.activity.submitDialog = new ProgressDialog(this.activity);
        this.activity.submitDialog.setMessage("正在获取验证码，请稍候...");
        this.activity.submitDialog.setIndeterminate(true);
        // Style 0 is ProgressDialog.STYLE_SPINNER.
        this.activity.submitDialog.setProgressStyle(0);
        // Not cancelable, so the dialog only goes away through the dismiss calls in handleResult.
        this.activity.submitDialog.setCancelable(false);
        this.activity.submitDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        return requestCode(params);
    }

    /**
     * Params are base URL then phone number. Missing params, network errors or a status of 300 or
     * more from BasicResponseHandler all end in null.
     */
    protected String requestCode(String... params) {
        try {
            String baseUrl = params[0];
            this.phoneNumber = params[1];
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("mobilePhone", this.phoneNumber);
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(new StringBuilder(String.valueOf(baseUrl)).append("/api/v2.0/sendsmscode/registration").toString());
            httpPost.setEntity(new ByteArrayEntity(jsonRequest.toString().getBytes(HTTP.UTF_8)));
            httpPost.setHeader("json", jsonRequest.toString());
            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
            // The JSON is carried in the "json" header. This form, with a random xsrf value and
            // its signed token, becomes the body and replaces the byte entity set above.
            List<NameValuePair> postBody = new ArrayList<>(2);
            String xsrfKey = HashUtil.randomUuid();
            postBody.add(new BasicNameValuePair("xsrf", xsrfKey));
            postBody.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfKey)));
            httpPost.setEntity(new UrlEncodedFormEntity(postBody));
            return httpClient.execute(httpPost, new BasicResponseHandler());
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
            JSONObject jsonObject = new JSONObject(result);
            int resultCode = jsonObject.getInt("result");
            // Success does not re-enable the send button. It keeps the server's VerifyCode on the
            // activity, starts the activity's countdown timer and gives the button the fa_button
            // background with white text.
            if (resultCode == 1) {
                this.activity.submitDialog.dismiss();
                this.activity.pendingCode = jsonObject.getString("VerifyCode");
                this.activity.countDownTimer.start();
                this.activity.sendCodeButton.setBackgroundResource(R.drawable.fa_button);
                this.activity.sendCodeButton.setTextColor(Color.parseColor("#ffffff"));
                Toast.makeText(this.activity, "验证码已发送", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 0) {
                this.activity.submitDialog.dismiss();
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(this.activity, "手机号码已经被注册", Toast.LENGTH_SHORT).show();
            } else if (resultCode == -1) {
                this.activity.submitDialog.dismiss();
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(this.activity, "发送失败", Toast.LENGTH_SHORT).show();
            } else if (resultCode == -2) {
                this.activity.submitDialog.dismiss();
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(this.activity, "手机号码为空", Toast.LENGTH_SHORT).show();
            } else if (resultCode == -3) {
                this.activity.submitDialog.dismiss();
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(this.activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                this.activity.submitDialog.dismiss();
                this.activity.sendCodeButton.setEnabled(true);
                Toast.makeText(this.activity, "发送失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.submitDialog.dismiss();
            this.activity.sendCodeButton.setEnabled(true);
            Toast.makeText(this.activity, "发送失败", Toast.LENGTH_SHORT).show();
        }
        // Dismissed on every path, after the branch-specific handling.
        this.activity.loadingDialog.dismiss();
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.loadingSpinner.stopSpinning();
        }
    }
}
