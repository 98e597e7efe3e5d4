/*
 * Runs the name-and-password login off the UI thread and applies its result. onPreExecute shows
 * the activity's progress dialog, and doInBackground posts the credentials with a freshly signed
 * token to /api/v2.0/user/login, returning the raw reply or null. onPostExecute parses the reply.
 * On result 1 it stores the user's id, name, points, phone and an encrypted password in the
 * activity's user-info preferences, then calls leaveLoggedIn; on -1 or -2 it shows an error toast.
 * The dialog is dismissed afterwards in every case.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.AppUtils;

import java.util.ArrayList;
import java.util.List;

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

class LoginTask extends AsyncTask {
    private Context context;
    private String username;
    private String password;
    final LoginActivity activity;
    
    public LoginTask(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Reads params as server URL, user name and password, in that order, so at least three entries
     * are needed. Any failure, including a short array or a network error, returns null rather
     * than throwing.
     */
    protected String requestLogin(String... params) {
        try {
            String serverUrl = params[0];
            username = params[1];
            password = params[2];
            
            String userEmail = username;
            String userPassword = password;
            activity.serverAddress = serverUrl;
            JSONObject jsonObject = new JSONObject();
            
            HttpParams httpParams = new BasicHttpParams();
            // Connecting and waiting for data each time out after 60000 ms, one minute apiece.
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(serverUrl);
            urlBuilder.append("/api/v2.0/user/login");
            
            HttpPost httpPost = new HttpPost(urlBuilder.toString());
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF8"));
            httpPost.setEntity(entity);
            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
            
            // The name and password go in the form body, not the address that logs and proxies keep
            List list = new ArrayList(4);
            list.add(new BasicNameValuePair("UserName", userEmail));
            list.add(new BasicNameValuePair("UserPassword", userPassword));
            // Each request gets a new random value from HashUtil.randomUuid, sent next to its
            // HashUtil.signKey signature under the name token.
            String xsrfToken = HashUtil.randomUuid();
            list.add(new BasicNameValuePair("", xsrfToken));
            list.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfToken)));
            // The form entity replaces the empty JSON body set above
            httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
            
            // BasicResponseHandler returns the body as a string and throws for status 300 or
            // above; the catch turns that into null.
            String response = httpClient.execute(httpPost, new BasicResponseHandler());
            // A task cancelled while the request ran yields null instead of the reply.
            return isCancelled() ? null : response;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Runs on the UI thread. A result code other than 1, -1 or -2 changes nothing except closing
     * the dialog.
     */
    protected void handleLoginResult(String response) {
        try {
            // A null response from a failed request makes parsing throw; the catch below absorbs
            // it, so the dialog is still dismissed.
            JSONObject responseJson = new JSONObject(response);
            int resultCode = responseJson.getInt("result");
            
            if (resultCode == 1) {
                JSONObject userInfo = responseJson.getJSONObject("UserInfo");
                String userId = userInfo.getString("user_id");
                String userName = userInfo.getString("user_name");
                String userPoints = userInfo.getString("user_points");
                String userPhone = userInfo.getString("user_phonenumber");
                
                try {
                    // The password is re-read from the input field rather than taken from the
                    // trimmed savedPassword, then encrypted with AppUtils.encrypt. If encryption
                    // throws, an empty string is stored instead.
                    activity.pendingText = AppUtils.encrypt("", activity.passwordInput.getText().toString());
                } catch (Exception e) {
                    activity.pendingText = "";
                }
                
                SharedPreferences.Editor editor = activity.userInfoPrefs.edit();
                editor.putString("UID", userId);
                editor.putString("user_name", userName);
                editor.putString("user_password", activity.pendingText);
                editor.putString("user_points", userPoints);
                editor.putString("user_phonenumber", userPhone);
                // commit writes synchronously, so the values are on disk before leaveLoggedIn
                // runs.
                editor.commit();
                activity.leaveLoggedIn();
            } else if (resultCode == -1) {
                Toast.makeText(context, context.getString(R.string.userpasswordn), Toast.LENGTH_SHORT).show();
            } else if (resultCode == -2) {
                Toast.makeText(context, context.getString(R.string.usern), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        activity.progressDialog.dismiss();
    }

    protected void reportProgress(Integer... values) {
    }

    /**
     * execute is given a String[], which Java passes as the varargs array itself, so this cast
     * back to String[] succeeds.
     */
    protected Object doInBackground(Object... params) {
        return requestLogin((String[]) params);
    }

    protected void onPostExecute(Object result) {
        handleLoginResult((String) result);
    }

    protected void onPreExecute() {
        activity.progressDialog.show();
    }

    protected void onProgressUpdate(Object... values) {
        reportProgress((Integer[]) values);
    }
}
