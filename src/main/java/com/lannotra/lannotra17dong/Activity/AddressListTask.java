/*
 * Loads a user's saved delivery addresses from the server and shows them in the address screen's
 * list. doInBackground passes the server address and user id to fetchAddresses, which sends a GET
 * request and returns the response body or null. onPostExecute then hands that string to
 * handleResult on the UI thread. handleResult appends each parsed entry to the activity's
 * addressList and addressItems, installs a new adapter and an item click listener that receives
 * this task, and hides the progress layout that onPreExecute showed when showProgress is true.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.GoodsListAdapter;
import com.lannotra.lannotra17dong.util.AddressItem;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址数据加载任务类
 */
class AddressListTask extends AsyncTask<Object, Object, Object>
{
	/**
	 * Scratch values for the address entry being parsed; each array element overwrites them before
	 * they are copied into an AddressItem.
	 */
	String addressId, userId, recipients, address, phoneNumber, zipCode;
	String extraA, extraB, extraC, extraD, extraE, extraF;	
	
	final AddressActivity activity;
	private Context context;
	private boolean showProgress;

	/**
	 * AsyncTask构造函数，初始化参数
	 * 
	 * @param context
	 *            调用此构造函数的上下文
	 * @param showProgress
	 *            是否显示进度条，如果指定为true，网络请求的时候显示进度条
	 */
	public AddressListTask(AddressActivity activity, Context context, boolean showProgress)
	{
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}
	
	/**
	 * AsyncTask后台运行线程
	 * 
	 * 此处处理Http请求及服务器返回消息。
	 * 
	 * @param params
	 *            服务器接口，用户ID
	 * @return 服务器返回
	 */
	protected String fetchAddresses(String... params)
	{
		String response = null;
		HttpGet httpGet = null;
		HttpClient client = null;
		BasicHttpParams httpParams = null;
		try
		{
			String addressOfServer = params[0]; 
			// The user id is written onto the activity rather than the task, and the query string
			// below reads it from there.
			activity.userId = params[1];
			
			httpParams = new BasicHttpParams();
			// Connection and read timeouts are both 60000 ms, so a stalled server can hold this
			// background thread for up to a minute in each phase.
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			client = new DefaultHttpClient(httpParams);
			// With base S and user id 7 the request goes to S +
			// "/api/v2.0/user/address/list?UID=7"; the id is appended without encoding.
			String httpUrl = addressOfServer + "/api/v2.0/user/address/list"
					+ "?UID=" + activity.userId;
			httpGet = new HttpGet(httpUrl);
			httpGet.setHeader("User-Agent",MainActivity.getUserAgent());
			
			try {
				ResponseHandler<String> handler = new BasicResponseHandler();
	            // BasicResponseHandler returns the body for a 2xx status and throws
	            // HttpResponseException, an IOException, otherwise; the catches below then leave
	            // response null.
	            response = client.execute(httpGet,handler);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
            
            // A task cancelled during the request returns null, so onPostExecute has nothing to
            // parse.
            if(isCancelled()){
            	response = null;
            } 
		}
		catch (Throwable t)
		{
			// Any other failure, such as fewer than two params, also yields null.
			return null;
		}
		return response;
	}

	/**
	 * 对服务器返回中的result字段进行处理，成功时填充地址列表，失败时提示错误信息
	 */
	protected void handleResult(String response)
	{
		JSONObject jsonObject = null;
		try
		{
			// A null or non-JSON response throws here and lands in the catch below, so no list is
			// built and no toast appears.
			jsonObject = new JSONObject(response);
			
			int result = jsonObject.getInt("result");
			if(result == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("AllUserAddress");
				JSONObject tempObject;
				for(int i = 0; i < jsonArray.length(); i++) {
					tempObject = jsonArray.getJSONObject(i);
					// Every pass reads the same six keys of element i, so after the loop the
					// fields hold that element; a missing key throws and abandons the remaining
					// entries.
					for (int j = 0; j < tempObject.length(); j++) {
						addressId = tempObject.getString("useraddress_id");
						userId = tempObject.getString("useraddress_userid");
						recipients = tempObject.getString("useraddress_recipients");
						address = tempObject.getString("useraddress_address");
						phoneNumber = tempObject.getString("useraddress_phonenumber");
						zipCode = tempObject.getString("useraddress_zipcode");
					}	
					// addressList and addressItems grow in the same order, so index k of one
					// matches index k of the other; entries are appended to whatever the lists
					// already hold.
					activity.addressList.add(address);
					AddressItem addressItem = new AddressItem();
					addressItem.setId(addressId);
					addressItem.setUserId(userId);
					addressItem.setRecipients(recipients);
					addressItem.setAddress(address);
					addressItem.setPhoneNumber(phoneNumber);
					addressItem.setZipCode(zipCode);
					activity.addressItems.add(addressItem);//加入到addressItems
				}
				// 自定义适配器
				activity.adapter = new GoodsListAdapter(activity, activity.addressList, "goods");
				activity.listView.setAdapter(activity.adapter);
				activity.listView.setOnItemClickListener(new AddressItemClickListener(this));
			}
			else{
				// 平台接口返回错误时提示信息
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// This runs after the try/catch, so the progress view is hidden on success, server error
		// and parse failure alike.
		if(showProgress){
			activity.progressLayout.setVisibility(View.GONE);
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
		return fetchAddresses((String[]) params);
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
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}
}
