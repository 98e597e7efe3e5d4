/*
 * Deletes one coupon on the server and reloads the coupon list when the server reports success.
 * doInBackground passes server, user id and coupon id to deleteCoupon, which posts to the coupon
 * delete endpoint and returns the body or null. handleResult runs on the UI thread; on success it
 * starts a CouponListTask reload for the current filter, and it shows a success or failure toast.
 * Finally it hides the loading layout that onPreExecute showed when showProgress is true.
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
 * 删除优惠券任务类
 */
class CouponDeleteTask extends AsyncTask<Object, Object, Object>
{
	private String userId, couponId;
	
	final MyCouponActivity activity;
	private Context context;
	private boolean showProgress;

	public CouponDeleteTask(MyCouponActivity activity, Context context, boolean showProgress)
	{
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}
	
	protected String deleteCoupon(String... params)
	{
		String response = null;
		HttpPost httpPost = null;
		List<NameValuePair> nameValuePairs;
		try
		{
			String addressOfServer = params[0]; 
			userId = params[1];
			couponId = params[2];
			
			// The request JSON carries UID and CouponID; it is set as the body and also sent as
			// text in a "json" header.
			JSONObject json = new JSONObject();
			json.put("UID", userId);
			json.put("CouponID", couponId);
			
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient client = new DefaultHttpClient(httpParams);
			String httpUrl = addressOfServer + "/api/v2.0/coupon/delete";
			httpPost = new HttpPost(httpUrl);
			ByteArrayEntity jsonEntity = new ByteArrayEntity(json.toString().getBytes("UTF8")); 
			httpPost.setEntity(jsonEntity);
			httpPost.setHeader("json", json.toString());
			httpPost.setHeader("User-Agent",MainActivity.getUserAgent());
			
			nameValuePairs = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();  
		    // The token is derived from a fresh random xsrf value by HashUtil.signKey, and both
		    // travel as form fields.
		    String token = HashUtil.signKey(xsrf);  
		    nameValuePairs.add(new BasicNameValuePair("xsrf", xsrf));  
		    nameValuePairs.add(new BasicNameValuePair("token", token));  
			
		    // setEntity replaces the JSON body set above, so the posted body is the url-encoded
		    // xsrf and token pair and the JSON reaches the server only through the header.
		    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    
			ResponseHandler<String> handler = new BasicResponseHandler();
            // A non-2xx status throws from BasicResponseHandler and, like any other failure here,
            // ends in the catch that returns null.
            response = client.execute(httpPost,handler);
            
            if(isCancelled()){
            	response = null;
            } 
		}
		catch (Throwable t)
		{
			return null;
		}
		return response;
	}

	protected void handleResult(String response)
	{
		JSONObject jsonObject = null;
		try
		{
			// A null or malformed response throws here and lands in the catch, so neither toast is
			// shown.
			jsonObject = new JSONObject(response);
			
			int result = jsonObject.getInt("result");
			// On success, the first 20 coupons of the active tab's filter are reloaded.
			if (result == 1)
			{	
				// The reload shows its own loading view and uses the activity's current
				// filterType, so the list stays on the tab being viewed.
				CouponListTask task = new CouponListTask(activity, context,
						false, true, false);
				task.execute(new String[]{activity.serverAddress, activity.userId,
						"0", "20", activity.filterType});
				Toast.makeText(context, context.getString(R.string.deleteyoukey), Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(context, context.getString(R.string.deleteyouken), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Because this runs after the try/catch, the loading view is hidden whatever the outcome.
		if(showProgress){
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingSpinner.stopSpinning();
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
		return deleteCoupon((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		String response = (String) result;
		handleResult(response);
	}

	@Override
	protected void onPreExecute()
	{
		if(showProgress){
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}
}
