/*
 * Sends a new nickname for a user to the server and leaves the nickname screen when the server
 * accepts it. doInBackground passes server, user id and nickname to postNickname, which stores the
 * id and nickname on the activity, posts to the nickname update endpoint and returns the body or
 * null. handleResult runs on the UI thread: result 1 triggers back navigation, result 0 shows a
 * failure toast, and any other result or an unparseable reply gives no visible feedback.
 * onPreExecute is empty, so no progress view is shown.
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
 * 修改昵称任务类
 */
class ModifyNicknameTask extends AsyncTask<Object, Object, Object>
{
	final ModifyNameActivity activity;
	private Context context;

	/**
	 * AsyncTask构造函数，初始化参数
	 * 
	 * @param context
	 *            调用此构造函数的上下文
	 */
	public ModifyNicknameTask(ModifyNameActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	/**
	 * AsyncTask后台运行线程
	 * 
	 * 此处处理Http请求及服务器返回消息。
	 * 
	 * @param params
	 *            服务器接口，用户ID，新昵称
	 * @return 服务器返回
	 */
	protected String postNickname(String... params)
	{
		String response = null;
		HttpPost httpPost = null;
		List<NameValuePair> nameValuePairs;
		try
		{	
			String addressOfServer = params[0]; 
			activity.userId = params[1];
			// Both values are stored on the activity before the request is sent, so they stay set
			// even if the request then fails.
			activity.pendingValue = params[2];
						
			JSONObject json = new JSONObject();
			json.put("UID", activity.userId);
			json.put("UserNickname", activity.pendingValue);
			
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient client = new DefaultHttpClient(httpParams);
			// UID and nickname are sent in the query string. Only the nickname is URL-encoded as
			// UTF-8, so a space in it becomes "+".
			String httpUrl = addressOfServer + "/api/v2.0/user/nickname/update"
					+ "?UID=" + activity.userId + "&UserNickname="
					+ URLEncoder.encode(activity.pendingValue, "utf-8");
			httpPost = new HttpPost(httpUrl);
			ByteArrayEntity jsonEntity = new ByteArrayEntity(json.toString().getBytes("UTF8")); 
			httpPost.setEntity(jsonEntity);
			httpPost.setHeader("User-Agent",MainActivity.getUserAgent());
			
			nameValuePairs = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();  
		    String token = HashUtil.signKey(xsrf);  
		    nameValuePairs.add(new BasicNameValuePair("xsrf", xsrf));  
		    nameValuePairs.add(new BasicNameValuePair("token", token));  
			
		    // This replaces the JSON entity set above, leaving only the xsrf and token form fields
		    // in the body. With no "json" header here, the nickname reaches the server only
		    // through the query string.
		    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    
			ResponseHandler<String> handler = new BasicResponseHandler();
            response = client.execute(httpPost,handler);
            
            // A cancelled task returns null even if the server answered.
            if(isCancelled()){
            	response = null;
            }
            return response;
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	/**
	 * 对服务器返回中的result字段进行处理，包括成功和失败时调用相应提示之类
	 */
	protected void handleResult(String response)
	{
		JSONObject jsonObject = null;
		try
		{
			// A null or malformed reply throws here and lands in the catch, so the user sees no
			// message.
			jsonObject = new JSONObject(response);
			
			int result = jsonObject.getInt("result");
			if(result == 1) {
				// On success the activity's back handling is triggered to leave the screen.
				activity.onBackPressed();
			} else if(result == 0) {
				Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{
		reportProgress((Integer[]) values);
	}

	protected void reportProgress(Integer... values){}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		return postNickname((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		String response = (String) result;
		handleResult(response);
	}

	@Override
	protected void onPreExecute(){}
}
