/*
 * Loads a page of the user's coupons and merges it into the coupon screen's pull-to-refresh list.
 * fetchCoupons posts UID, start position, count and type to the coupon list endpoint and returns
 * the body or null. handleResult parses each AllCoupons entry into a CouponInfo, derives its
 * status text from the valid date and the valid flag, and sends the batch through handler as
 * RELOAD or DONELOAD_MORE. The refreshing and loadMore flags pick the message and how the list's
 * pull modes and empty view are set. The per-coupon fields are overwritten for every entry.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.util.CouponInfo;

import java.util.ArrayList;
import java.util.Date;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券数据加载任务类
 * 
 */
class CouponListTask extends AsyncTask<Object, Object, Object>
{
	/**
	 * ROWS is the page size that pull-up load-more requests.
	 */
	final public static String ROWS = "5";
	/**
	 * Message codes that CouponListHandler switches on.
	 */
	final static int DONELOAD_MORE = 1002;
	final static int RELOAD = 1003;
	
	String couponId, userId, serialNumber, useTime, restrictions, couponType;
	String createYear, createMonth, createDay, validYear, validMonth, validDay;
	/**
	 * amount starts as "0.0" but is overwritten for every parsed coupon.
	 */
	String amount = "0.0", status, statusText, createTime, validTime, validState;
	
	private String uid, startPosition, pageCount, queryType;
	
	final MyCouponActivity activity;
	private boolean refreshing, showProgress, loadMore;
	
	/**
	 * The handler binds to the looper of the thread that builds the task. The shown callers build
	 * tasks in click and refresh callbacks, so messages are handled on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CouponListHandler(this);

	/**
	 * AsyncTask构造函数，初始化参数
	 * 
	 * @param context
	 *            调用此构造函数的上下文
	 * @param refreshing
	 *            是否是刷新
	 * @param showProgress
	 *            是否显示进度条，如果指定为true，网络请求的时候显示进度条
	 * @param loadMore
	 *            是否加载更多
	 */
	public CouponListTask(MyCouponActivity activity, Context context, boolean refreshing, boolean showProgress, boolean loadMore)
	{
		this.activity = activity;
		// The context is stored on the activity, not on the task; handleResult later reads it from
		// there for strings and toasts.
		activity.context = context;
		this.refreshing = refreshing;
		this.showProgress = showProgress;
		this.loadMore = loadMore;
	}
	
	/**
	 * AsyncTask后台运行线程
	 * 此处处理Http请求及服务器返回消息。
	 * 
	 * @param params
	 *            服务器接口，用户ID，开始位置，加载条数，筛选条件
	 * @return 服务器返回
	 */
	protected String fetchCoupons(String... params)
	{
		String response = null;
		HttpPost httpPost = null;
		List<NameValuePair> nameValuePairs;
		
		try
		{
			String addressOfServer = params[0]; 
			uid = params[1];
			startPosition = params[2];
			pageCount = params[3];
			queryType = params[4];
			
			// The server address is saved on the activity, and the tab, refresh and delete code
			// later reads it from there.
			activity.serverAddress = addressOfServer;
			
			JSONObject json = new JSONObject();
			json.put("UID", uid);
			json.put("startposition", startPosition);
			json.put("count", pageCount);
			json.put("type", queryType);
			
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient client = new DefaultHttpClient(httpParams);
			String httpUrl = addressOfServer + "/api/v2.0/coupon/list";
			
			httpPost = new HttpPost(httpUrl);
			ByteArrayEntity jsonEntity = new ByteArrayEntity(json.toString().getBytes("UTF8")); 
			httpPost.setEntity(jsonEntity);
			httpPost.setHeader("json", json.toString());
			httpPost.setHeader("User-Agent",MainActivity.getUserAgent());
			
			nameValuePairs = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();  
		    String token = HashUtil.signKey(xsrf);  
		    nameValuePairs.add(new BasicNameValuePair("xsrf", xsrf));  
		    nameValuePairs.add(new BasicNameValuePair("token", token));  
			
		    // This replaces the JSON body, so the query parameters reach the server only through
		    // the "json" header, next to the xsrf and token form fields.
		    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    
			ResponseHandler<String> handler = new BasicResponseHandler();
            response = client.execute(httpPost, handler);
            
            if(isCancelled()) {
            	response = null;
            }
		}
		catch (Throwable t)
		{
			// On any failure or cancellation the result is null, which handleResult's catch
			// absorbs.
			response = null;
		}
		return response;
	}

	/**
	 * 对服务器返回进行处理，解析优惠券列表并更新界面
	 */
	protected void handleResult(String response)
	{
		// The refresh indicator is stopped before parsing, so it stops even when the response is
		// null or malformed.
		activity.refreshList.onRefreshComplete();
		
		JSONObject jsonObject = null;
		try
		{
			jsonObject = new JSONObject(response);
			
			int result = jsonObject.getInt("result");
			// 服务器处理信息没有错误的时候
			if(result == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("AllCoupons");
				JSONObject tempObject;
				JSONObject child;
				List<CouponInfo> tempCoupons = new ArrayList<CouponInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					tempObject = jsonArray.getJSONObject(i);
					// This loop rereads the same element, tempObject, on every pass, so afterwards
					// the fields hold element i. With an empty array neither loop runs.
					for (int j = 0; j < jsonArray.length(); j++) {
						couponId = tempObject.getString("coupon_id");
						userId = tempObject.getString("coupon_userid");
						serialNumber = tempObject.getString("coupon_serialnumber");
						validState = tempObject.getString("coupon_valid");
						amount = tempObject.getString("coupon_amount");
						status = tempObject.getString("coupon_status");
						
						// coupon_createtime holds a JSON string whose "args" array gives year,
						// month and day at indexes 0, 1 and 2; coupon_validtime below has the same
						// shape.
						child = new JSONObject(tempObject.getString("coupon_createtime"));
						JSONArray temp0 = child.getJSONArray("args");
						createYear = temp0.getString(0);
						createMonth = temp0.getString(1);
						createDay = temp0.getString(2);
						
						child = new JSONObject(tempObject.getString("coupon_validtime"));
						JSONArray temp1 = child.getJSONArray("args");
						validYear = temp1.getString(0);
						validMonth = temp1.getString(1);
						validDay = temp1.getString(2);
						
						useTime = tempObject.getString("coupon_usetime");
						restrictions = tempObject.getString("coupon_restrictions");
						couponType = tempObject.getString("coupon_type");
					}
					// The three parts are joined with hyphens in year-month-day order, exactly as
					// the server sent them.
					createTime = createYear + "-" + createMonth + "-" + createDay;
					validTime = validYear + "-" + validMonth + "-" + validDay;
					
					// 获取当前系统日期
				       Date d = new Date(System.currentTimeMillis());
				       String curDate = MyCouponActivity.formatDate(d);
				       // Both dates pass through MyCouponActivity.parseDate, and the millisecond
				       // gap is truncated to whole days. A diff of 259200000 ms gives days = 3,
				       // and a valid date later than today gives days of 0 or less.
				       long diff = MyCouponActivity.parseDate(curDate).getTime() - MyCouponActivity.parseDate(validTime).getTime();
				       int days = (int) (diff / 1000 / 60 / 60 / 24);
				       
				       // 当前日期超过有效期一天以上，则优惠卷已过期
				       if(days > 1) {
				    	   statusText = "已过期";
				       } else {
				    	   // If validState is neither "1" nor "0", statusText keeps the value from
				    	   // the previous coupon, or null for the first, because it is a field.
				    	   if(validState.equals("1")) {
				    		   statusText = "未使用";
				    	   } else if (validState.equals("0")){
				    		   statusText = activity.context.getString(R.string.usedObj);
				    	   }
				       }
					
					CouponInfo couponInfo = new CouponInfo();
					couponInfo.setCouponId(couponId);
					couponInfo.setUserId(userId);
					couponInfo.setSerialNumber(serialNumber);
					couponInfo.setStatus(status);
					couponInfo.setStatusText(statusText);
					couponInfo.setAmount(amount);
					couponInfo.setCreateTime(createTime);
					couponInfo.setUseTime(useTime);
					couponInfo.setRestrictions(restrictions);
					couponInfo.setCouponType(couponType);
					couponInfo.setValidTime(validTime);
					tempCoupons.add(couponInfo);
				}
				
				// The empty view is removed from both header and footer before at most one of the
				// branches below adds it back.
				activity.refreshList.getRefreshableView().removeFooterView(activity.emptyView);
				activity.refreshList.getRefreshableView().removeHeaderView(activity.emptyView);
				
				// 处理刷新事件，重置所有数据
				if (refreshing)
				{
					activity.refreshList.onRefreshComplete();
					// A refresh re-enables both pull directions even if an earlier empty load-more
					// had limited the list to PULL_FROM_START.
					activity.refreshList.setMode(Mode.BOTH);
					// tempCoupons is always a fresh list here, so only the size check matters. An
					// empty result shows the empty view as a non-selectable header.
					if(tempCoupons == null || tempCoupons.size() == 0) {
						activity.refreshList.getRefreshableView().addHeaderView(activity.emptyView, null, false);
					}
					// RELOAD makes CouponListHandler clear coupons and add this batch.
					Message message = handler.obtainMessage(RELOAD);
					message.obj = tempCoupons;
					message.sendToTarget();
				}
				// 处理加载更多（在原有基础上拼装新加载的数据）及其他加载
				else
				{
					if (loadMore) {
						activity.refreshList.onRefreshComplete();
						Message message = handler.obtainMessage(DONELOAD_MORE);
						message.obj = tempCoupons;
						message.sendToTarget();
					} else {
						Message message = handler.obtainMessage(RELOAD);
						message.obj = tempCoupons;
						message.sendToTarget();
					}
					// 加载到最后的之后关闭"上拉刷新"的功能
					if (tempCoupons.isEmpty()) {
						activity.refreshList.getRefreshableView().addFooterView(activity.emptyView, null, false);
						activity.refreshList.setMode(Mode.PULL_FROM_START);
					} else {
						activity.refreshList.setMode(Mode.BOTH);
					}
				}
			}
			else {
				// 平台接口返回错误时提示信息
				Toast.makeText(activity.context, activity.context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} 

		if(showProgress){
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingSpinner.stopSpinning();
		}
	}
	
	protected void reportProgress(Integer... values){}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchCoupons((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result){
		String response = (String) result;
		handleResult(response);
	}

	@Override
	protected void onPreExecute(){
		if(showProgress){
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values){
		reportProgress((Integer[]) values);
	}
}
