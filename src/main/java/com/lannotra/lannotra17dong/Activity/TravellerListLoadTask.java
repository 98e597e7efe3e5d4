/*
 * Loads the user's traveller list from the server and shows the names in AddressActivity's list.
 * On the background thread, fetchTravellers sends a GET with the UID in the query string and
 * returns the body or null. On the UI thread, applyTravellers parses the body into two parallel
 * activity lists: names for display and Traveller objects for details. It then installs the
 * adapter and an item click handler that receives this task. The optional spinner starts in
 * onPreExecute and is stopped in applyTravellers on every path.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.GoodsListAdapter;
import com.lannotra.lannotra17dong.util.Traveller;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class TravellerListLoadTask extends AsyncTask {
	
	Context context;
	
	private boolean showProgress;
	
	final AddressActivity activity;
	
	/**
	 * Scratch fields that hold the current entry's values while applyTravellers builds each
	 * Traveller; every entry overwrites them.
	 */
	String travellerId;
	String userId;
	String travellerName;
	String travellerType;//类型
	String idCardNo;      //身份证号
	String extraInfo;
	
	GoodsListAdapter travellerAdapter;
	
	public TravellerListLoadTask(AddressActivity activity, Context context, boolean showProgress) {
		super();
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}
	
	/**
	 * Expects aobj[0] to be the server address and aobj[1] the UID, which is also stored on the
	 * activity. Returns null on cancellation, on a protocol or I/O error that the inner catch
	 * logs, or on any other Throwable.
	 */
	protected String fetchTravellers(String aobj[])
	{
		String serverAddress;
		BasicHttpParams httpParams;
		HttpClient httpClient;
			    
		try
		{
			serverAddress = aobj[0];
			activity.uid = aobj[1];
			
			
			httpParams = new BasicHttpParams();  //获得HttpParams对象httpParams
			HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000); //设置连接超时时间60*1000  超过连接时间将被丢弃
			HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);    //设置读取数据超时时间60*1000
			
			httpClient = new DefaultHttpClient(httpParams);   //定义一个HttpClient httpClient
			
			// The UID is appended to the query string as given, without URL encoding.
			String httpUrl = serverAddress + "/api/v2.0/user/traveller/list?UID="+activity.uid;
			
			HttpGet httpGet = new HttpGet(httpUrl);      //定义一个HttpGet
			httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
			
			try
			{
				String result = httpClient.execute(httpGet, new BasicResponseHandler());
				if (isCancelled())
				{
					result = null;
				}
				return result;
				
			} catch (ClientProtocolException e) 
			{
				e.printStackTrace();
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
		}

		catch(Throwable t)
		{
			return null;
		}
		return null;
	}
	/**
	 * Only a "result" of 1 rebuilds the list; any other code shows the lianjias string resource as
	 * a toast. A null or malformed body throws during parsing and is only logged.
	 */
	protected void applyTravellers(String result)
	{
		JSONObject jsonObject;
		try 
		{
			jsonObject = new JSONObject(result);
			
			int j = jsonObject.getInt("result");
			if(j == 1)
			{
				JSONArray usertravellerArray;
				JSONObject usertravellerObject;
				
				Traveller travellerAdd;
				
				// Both lists are cleared and then filled one entry at a time in the same order, so
				// index i in travellerNames and travellers always describes the same traveller.
				activity.travellerNames.clear(); //  清楚所有的项
				activity.travellers.clear();
				
				//获取到AllUserTravellers数组的值
				usertravellerArray = jsonObject.getJSONArray("AllUserTraveller");
				//遍历jsonAllUserTraveler数组
				for(int i = 0; i < usertravellerArray.length(); i++)
				{//usertravellerObject为AllUserTraveller出行人的项
					usertravellerObject = usertravellerArray.getJSONObject(i);
					//拿到出行人的项
					for(int k = 0; k < usertravellerObject.length(); k++)
					{
						
						
						// getString throws if any of these keys is missing, which sends the rest
						// of the rebuild into the catch after the lists were already cleared.
						travellerId = usertravellerObject.getString("usertraveller_id");
						userId = usertravellerObject.getString("usertraveller_userid");
						travellerName = usertravellerObject.getString("usertraveller_name");
						travellerType = usertravellerObject.getString("usertraveller_type");
						idCardNo = usertravellerObject.getString("usertraveller_idcardno");
						
					}
					//存储数据用于展示在列表界面上
					activity.travellerNames.add(travellerName);
					travellerAdd=new Traveller();
					travellerAdd.setId(travellerId);
					travellerAdd.setUserId(userId);
					travellerAdd.setName(travellerName);
					travellerAdd.setType(travellerType);
					travellerAdd.setIdCardNo(idCardNo);
					activity.travellers.add(travellerAdd);
					
				}
				
				// A new adapter is built over the activity's name list on each successful load.
				travellerAdapter = new GoodsListAdapter(activity, activity.travellerNames,"Tourist");
				activity.travellerListView.setAdapter(travellerAdapter);
				activity.travellerListView.setOnItemClickListener(new ActivityHolder(this));
				
			}
			else
			{
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Runs after success, a failure code or an exception alike.
		if (showProgress) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingSpinner.stopSpinning();
		}
		
		
	}
	protected void handleProgress(Integer ainteger[])
	{
	}

	@Override
	protected Object doInBackground(Object aobj[])
	{
		return fetchTravellers((String[])aobj);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		applyTravellers((String)result); 
	}

	@Override
	protected void onPreExecute()
	{
		if(showProgress) 
		{
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object aobj[])
	{
		handleProgress((Integer[])aobj);
	}
	
}
