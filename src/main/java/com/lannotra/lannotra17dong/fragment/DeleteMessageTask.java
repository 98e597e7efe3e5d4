/*
 * Deletes one message on the server and, on success, reloads the message list from its first page.
 * doInBackground posts the user and message ids together with a fresh xsrf value and its signed
 * token. onPostExecute reads the result code and shows one of two string-resource toasts. For code
 * 1 it also starts a refreshing MessageListTask on the same fragment.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

class DeleteMessageTask extends BaseHttpTask<String, Integer, String> {

	final MessageListFragment fragment;

	private Context context;

	public DeleteMessageTask(MessageListFragment paramFragment,
			String loadingText, boolean cancelable, Context context) {
		super(loadingText, cancelable, context);
		
		this.fragment = paramFragment;
		this.context = context;

	}

	/**
	 * Does not call super, so whatever BaseHttpTask does before execution is skipped for this
	 * task.
	 */
	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgress(values);
	}

	/**
	 * Returns the raw reply, or null when the task was cancelled or any step threw, a network
	 * timeout included.
	 */
	protected String doInBackground(String[] arrayOfString) {

		String result=null;
		try {
			String url = arrayOfString[0];  
			String uid = arrayOfString[1]; 
			String messageId = arrayOfString[2];
			
			JSONObject requestCity = new JSONObject();
			requestCity.put("UID", uid);
			requestCity.put("MessageID", messageId);
			BasicHttpParams localHttpParams = new BasicHttpParams();
			// Connection and read timeouts are both 60 seconds.
			HttpConnectionParams.setConnectionTimeout(localHttpParams, 1000 * 60);
			HttpConnectionParams.setSoTimeout(localHttpParams, 1000 * 60);
			DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient(localHttpParams);
			HttpPost postLocation = new HttpPost(url);
			postLocation.setEntity(new ByteArrayEntity(requestCity.toString().getBytes("UTF8")));
			// The JSON payload with UID and MessageID also travels in a json header.
			postLocation.setHeader("json", requestCity.toString());
			postLocation.setHeader("User-Agent",MainActivity.getUserAgent());
			
			List ls3=new ArrayList(2);
			// A new random value for each request; the token field is derived from it by
			// HashUtil.signKey.
			String xsrfToken=HashUtil.randomUuid();
			
			ls3.add(new BasicNameValuePair("xsrf",xsrfToken));
			ls3.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfToken)));
			postLocation.setEntity(new UrlEncodedFormEntity(ls3));
			
			
			result = localDefaultHttpClient.execute(postLocation,
					new BasicResponseHandler());
			// Cancellation is checked only after the blocking call returns, so a cancelled request
			// has still reached the server.
			if (isCancelled()) {
				result = null;
			}
		}catch (Throwable localThrowable) {
			result = null;
		} 
		return result;
		
	} 

	protected void onPostExecute(String result) {
		
		try {
			// A null reply makes this constructor throw, so a failed request ends in the catch
			// with no toast shown.
			JSONObject localJSONObject = new JSONObject(result);
			final int resultCode = localJSONObject.getInt("result");
			if (resultCode != 1) {
				Toast.makeText(context, context.getString(R.string.deleteyouken), Toast.LENGTH_SHORT).show();

			} else {

				// Setting offset to 0 together with refresh true makes the reload replace the list
				// from the first page instead of appending to it.
				fragment.offset = 0;
				fragment.loadTask = new MessageListTask(fragment, "loading", 
						true, fragment.getActivity(), true);
				fragment.loadTask.execute(new String[]{fragment.listUrl,fragment.userId,fragment.messageType});

				Toast.makeText(context, context.getString(R.string.deleteyoukey), Toast.LENGTH_SHORT).show();

			}
		} catch(Exception localException) {
			localException.printStackTrace();
		}
		// Runs after the toasts, and also after any caught parse error.
		super.onPostExecute(result);
	}

	protected void onProgress(Integer... values) {

	}

}
