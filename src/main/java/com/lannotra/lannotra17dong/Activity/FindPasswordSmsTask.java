/*
 * Requests a password-reset SMS code for a phone number and reflects the outcome in
 * BackPasswordActivity's widgets. onPreExecute shows a non-cancelable spinner and stores it on the
 * activity. doInBackground posts to the findpassword endpoint through requestCode. onPostExecute
 * hands the reply to handleCodeResult, which dismisses that spinner on every path. On success it
 * stores the returned code and starts the countdown; on failure it re-enables the get-code button
 * and shows a message. The activity's dialogs, button and timer must exist before the task
 * finishes, and so must loadingView and loadingAnimation when showLoading is set.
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
import org.json.JSONObject;

/**
 * 获取验证码
 */
class FindPasswordSmsTask extends AsyncTask<String,Integer,String> {
    private Context context;
    private boolean showLoading;

    /**
     * Holds the number from params[1] of the latest request.
     */
    String phone;
    final BackPasswordActivity activity;

    public FindPasswordSmsTask(BackPasswordActivity _activity,Context ctx,boolean show) {
        activity = _activity;
        context = ctx;
        showLoading = show;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestCode(params);
    }

    /**
     * params[0] is the base URL and params[1] the phone. Any Throwable, including a short params
     * array or a network error, yields null.
     */
    protected String requestCode(String[] params){
        String result = null;
        try {
            String base_url = params[0];
            phone = params[1];

            JSONObject jobj = new JSONObject();
            jobj.put("mobilePhone",phone);

            BasicHttpParams httpParams = new BasicHttpParams();
            // Both the connect and the read timeout are 60000 ms, i.e. one minute each.
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            // A base B gives B/api/v2.0/sendsmscode/findpassword.
            String sms_uri = base_url + "/api/v2.0/sendsmscode/findpassword";
            HttpPost post = new HttpPost(sms_uri);
            ByteArrayEntity se = new ByteArrayEntity(jobj.toString().getBytes("UTF8"));
            post.setEntity(se);
            // The phone number also travels as JSON in the "json" header.
            post.setHeader("json", jobj.toString());
            post.setHeader("User-Agent", MainActivity.getUserAgent()); // 设置浏览器标识

            List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>(2);
            String xsrf = HashUtil.randomUuid();
            nvps.add(new BasicNameValuePair("xsrf", xsrf));
            nvps.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // This form entity replaces the byte entity set above, so the body carries only xsrf
            // and token; the phone number reaches the server through the json header.
            post.setEntity(new UrlEncodedFormEntity(nvps));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body for a 2xx status and throws otherwise; the
            // catch turns that into a null result.
            result = httpclient.execute(post, responseHandler);

        }catch (Throwable e){ }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
    /**
     * No-op; this class itself never calls publishProgress.
     */
    protected void updateProgress(Integer[] params){}

    @Override
    protected void onPostExecute(String result) {
        handleCodeResult(result);
    }

    protected void handleCodeResult(String result){
        try{
            // A null result throws here and lands in the catch, which treats it like a send
            // failure.
            JSONObject debug_jobj = new JSONObject(result);
            int flag = debug_jobj.getInt("result");
            if(flag == 1){      //获取验证码成功
                activity.progressDialog.dismiss();
                // The code is kept on the activity.
                activity.verifyCode = debug_jobj.getString("VerifyCode");
                // The button's enabled state is not touched on success; only its background and
                // text colour change.
                activity.countDownTimer.start();
                activity.getCodeButton.setBackgroundResource(R.drawable.fa_button);
                activity.getCodeButton.setTextColor(Color.parseColor("#ffffff"));
                Toast.makeText(activity,context.getString(R.string.yifasong), Toast.LENGTH_SHORT).show();
            }else {
                // Every failure branch repeats the same dismiss and re-enable steps and differs
                // only in its message. Codes 3 and 4 use literal text shown through context rather
                // than the activity.
                if(flag == 0){      //发送验证码失败,用户未注册
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(activity,context.getString(R.string.phonenum_enroll), Toast.LENGTH_SHORT).show();
                }else if(flag == 3){    //密码长度不合法
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(context,"密码长度不合法",Toast.LENGTH_SHORT).show();
                }else if(flag == 4){    //密码不合法,不能包含空格
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(context,"密码格式不正确，不能包含空格",Toast.LENGTH_SHORT).show();
                }else if(flag == -1){   //发送验证码失败，请重新发送
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(activity,context.getString(R.string.fasongn), Toast.LENGTH_SHORT).show();
                }else if(flag == -2){   //手机号为空
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(activity,context.getString(R.string.phonenum_null), Toast.LENGTH_SHORT).show();
                }else if(flag == -3){
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(activity,context.getString(R.string.phonenum_n), Toast.LENGTH_SHORT).show();
                }else {
                    activity.progressDialog.dismiss();
                    activity.getCodeButton.setEnabled(true);
                    Toast.makeText(activity,context.getString(R.string.fasongn), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            activity.progressDialog.dismiss();
            activity.getCodeButton.setEnabled(true);
            Toast.makeText(activity,context.getString(R.string.fasongn), Toast.LENGTH_SHORT).show();
        }

        // Runs after every branch, including the catch, in addition to the progressDialog
        // dismissal.
        activity.loadingDialog.dismiss();

        // showLoading only controls hiding the loading view and stopping its animation.
        if(showLoading){
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingAnimation.stop();
        }
    }

    @Override
    protected void onPreExecute() {
        // Each run replaces the dialog stored on the activity, and handleCodeResult dismisses this
        // instance.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("正在获取验证码，请稍候...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

}
