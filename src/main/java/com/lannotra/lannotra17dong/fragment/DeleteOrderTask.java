/*
 * Sends an order-deletion request off the UI thread and reports the outcome with a toast on the UI
 * thread. postDelete stores the URL and user id in fields, builds the POST and returns the
 * response text, or null on cancellation or any error. onDeleteResult reads that text; result 1
 * resets the owner's offset and starts an OrderListTask to reload the list from the start, and any
 * other result shows the failure toast. The userId field is only set in postDelete, so
 * onDeleteResult relies on it having run first.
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

import org.apache.http.HttpEntity;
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
import org.json.JSONObject;

class DeleteOrderTask extends BaseHttpTask {

	private String url;
	private String userId;
	final OrderListFragment owner;
	/**
	 * Holds whatever the caller passes as the last constructor argument. DeleteConfirmListener
	 * passes the fragment's orderType, and onDeleteResult forwards it to the reload.
	 */
	private String orderId;

	public DeleteOrderTask(OrderListFragment owner, String message, boolean fu,
			Context context, String orderId) {
		super(message, fu, context);
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postDelete((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDeleteResult((String) result);

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Integer[]) values);

	}

	protected void onProgress(Integer... progress) {

	}

	protected String postDelete(String... params) {
		try {
			url = params[0];
			userId = params[1];
			// This local comes from params[2], is the order to delete, and hides the orderId field
			// inside this method.
			String orderId = params[2];

			JSONObject param = new JSONObject();
			param.put("UID", userId);
			param.put("OrderID", orderId);

			org.apache.http.params.HttpParams httpParams = new BasicHttpParams();
			// The connection timeout and the socket timeout are both 60000 ms, one minute each.
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);

			// Post请求
			HttpClient client = new DefaultHttpClient(httpParams);
			HttpPost request = new HttpPost(url);
			HttpEntity entity = new ByteArrayEntity(param.toString().getBytes(
					"UTF8"));
			request.setEntity(entity);
			request.setHeader("json", param.toString());
			request.setHeader("User-Agent", MainActivity.getUserAgent());
			// 附带xsrf和token参数
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// A fresh random xsrf value is sent as a form field together with its HashUtil.signKey
			// signature.
			String xsrf = HashUtil.randomUuid();
			nameValuePairs.add(new BasicNameValuePair("xsrf", xsrf));
			nameValuePairs.add(new BasicNameValuePair("token", HashUtil
					.signKey(xsrf)));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// BasicResponseHandler returns the body as text and throws for status codes of 300 and
			// above; the catch turns that into null.
			String result = client.execute(request, new BasicResponseHandler());
			if (!isCancelled()) {
				return result;
			} else {
				return null;
			}
		} catch (Throwable th) {
			return null;
		}
	}

	protected void onDeleteResult(String result) {
		try {

			// A null result makes this constructor throw, so failures and cancellations show
			// neither toast.
			JSONObject resultObject = new JSONObject(result);
			int res = resultObject.getInt("result");
			if (res == 1) {
				// On success the list is reloaded from its first page with the order type as the
				// third value, as in the normal list load.
				owner.offset = 0;
				new OrderListTask(owner, "loading...",
						true, owner.getActivity())
						.execute(new String[]{owner.listUrl, userId, orderId});

				Toast.makeText(
						owner.getActivity(),
						owner.getActivity().getResources()
								.getString(R.string.deleteyoukey),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						owner.getActivity(),
						owner.getActivity().getResources()
								.getString(R.string.deleteyouken),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}
}
