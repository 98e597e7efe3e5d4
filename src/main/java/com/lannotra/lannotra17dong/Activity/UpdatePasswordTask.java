/*
 * Changes a user's password off the main thread and reports the outcome on ChangePasswordActivity.
 * onPreExecute may show the loading view, doInBackground posts the user id with the old and new
 * passwords and returns the raw reply or null, and onPostExecute hands it to handleUpdateResult.
 * That method re-enables the submit button, toasts per result code and hides the loading view.
 * execute must get four strings: base URL, user id, old password, new password.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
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

class UpdatePasswordTask extends AsyncTask<String,Integer,String> {
    private Context context;
    /**
     * When false, neither the pre-execute nor the post-execute step touches the loading view or
     * its animation.
     */
    private boolean showLoading;

    private String uid, oldPassword, newPassword;
    final ChangePasswordActivity activity;

    public UpdatePasswordTask(ChangePasswordActivity _activity,Context ctx,boolean show) {
        activity = _activity;
        context = ctx;
        showLoading = show;
    }

    @Override
    protected String doInBackground(String... params) {
        return updatePassword(params);
    }

    /**
     * 修改密码
     */
    protected String updatePassword(String[] params){

        try {
            String base_url = params[0];
            uid = params[1];
            oldPassword = params[2];
            newPassword = params[3];

            JSONObject jobj = new JSONObject();
            jobj.put("UID",uid);
            jobj.put("OldPassword",oldPassword);
            jobj.put("NewPassword",newPassword);

            BasicHttpParams httpParams = new BasicHttpParams();
            // Connecting and waiting for data each time out after 60000 ms; a timeout throws into
            // the catch below and the task yields null.
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            String sms_uri = base_url + "/api/v2.0/user/password/update";
            HttpPost post = new HttpPost(sms_uri);
            ByteArrayEntity se = new ByteArrayEntity(jobj.toString().getBytes("UTF8"));
            post.setEntity(se);
            post.setHeader("json", jobj.toString());
            post.setHeader("User-Agent", MainActivity.getUserAgent()); // 设置浏览器标识

            List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>(2);
            // Each request gets a new random xsrf value, sent alongside its HashUtil.signKey
            // signature.
            String xsrf = HashUtil.randomUuid();
            nvps.add(new BasicNameValuePair("xsrf", xsrf));
            nvps.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // Replaces the JSON byte entity set above, so the body carries only the xsrf and token
            // form fields and the JSON is sent only in the json header.
            post.setEntity(new UrlEncodedFormEntity(nvps));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body text and throws for status codes of 300 or
            // more, which ends in the catch as null.
            String result = httpclient.execute(post, responseHandler);

            // A reply that arrives after the task was cancelled is dropped as null.
            if(isCancelled()) return null;
            return result;

        }catch (Throwable e){ }

        // Every failure, from network errors to bad HTTP status or encoding, is swallowed and
        // reported as null.
        return null;
    }

    /**
     * 处理修改密码接口返回
     */
    protected void handleUpdateResult(String result){
        // Re-enabled before parsing so the user can submit again whatever the outcome.
        activity.submitButton.setEnabled(true);

        try{
            JSONObject debug_jobj = new JSONObject(result);
            // Codes: 1 success, 2 wrong original password, 3 bad length, 4 contains spaces,
            // anything else a generic failure; an unparsable reply or one missing an integer
            // result field lands in the catch without a toast.
            int flag = debug_jobj.getInt("result");
            if(flag == 1){      //修改密码成功
                // Unlike the reset flow, success just closes this screen and shows a toast, with
                // no redirect to login.
                activity.finish();
                Toast.makeText(context,context.getString(R.string.revisiony),Toast.LENGTH_SHORT).show();
            }else {
                if(flag == 2){      //原始密码不正确
                    Toast.makeText(context,context.getString(R.string.yanmimann), Toast.LENGTH_SHORT).show();
                }else if(flag == 3){    //密码长度不合法
                    Toast.makeText(context,"密码长度不合法",Toast.LENGTH_SHORT).show();
                }else if(flag == 4){
                    Toast.makeText(context,"密码格式不正确，不能包含空格",Toast.LENGTH_SHORT).show();
                }else{              //密码修改失败
                    Toast.makeText(context,context.getString(R.string.revisionn), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Placed after the try so the loading view is hidden even when parsing failed.
        if(showLoading){
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingAnimation.stop();
        }
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
    protected void updateProgress(Integer[] params){}

    @Override
    protected void onPostExecute(String result) {
        handleUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        if(showLoading){
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingAnimation.start();
        }
    }
}
