/*
 * Fetches one page of orders for OrderListFragment and merges it into the fragment's list.
 * fetchOrders posts in the background using the fragment's offset and pageSize. showOrders runs on
 * the main thread: it filters by the fragment's orderType, then replaces the list on a refresh or
 * appends on a load more, and updates the list mode and the empty view. The fragment's offset is
 * shared state, and a failed load more subtracts one pageSize from it.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.adapter.OrderListAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListTask extends BaseHttpTask {

	final OrderListFragment fragment;

	/**
	 * True replaces the list and rebuilds the adapter; false appends a page. The four-argument
	 * constructor keeps the default true.
	 */
	private boolean isRefresh = true;

	public OrderListTask(OrderListFragment orderListFragment, String text,
			boolean showDropdown, Context context) {
		super(text, showDropdown, context);
		this.fragment = orderListFragment;
	}

	public OrderListTask(OrderListFragment orderListFragment, String text,
			boolean showDropdown, Context context, boolean isRefresh) {
		super(text, showDropdown, context);
		this.fragment = orderListFragment;
		this.isRefresh = isRefresh;
	}

	/**
	 * params are the URL, the user id and the order type, in that order. Any exception, a status
	 * of 300 or more rejected by BasicResponseHandler, or cancellation yields null.
	 */
	protected String fetchOrders(String... params) {
		try {
			String text = params[0];
			String uid = params[1];
			String type = params[2];
			JSONObject param = new JSONObject();
			param.put("UID", uid);
			param.put("startposition", fragment.offset);
			param.put("count", fragment.pageSize);
			param.put("type", type);

			BasicHttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(text);
			ByteArrayEntity entity2 = new ByteArrayEntity(param.toString()
					.getBytes("UTF8"));
			httpPost.setEntity(entity2);
			httpPost.setHeader("json", param.toString());
			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();
			nvps.add(new BasicNameValuePair("xsrf", xsrf));
			nvps.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			// This second setEntity replaces the JSON byte entity, so the body sent is the form
			// with xsrf and token. The JSON parameters travel only in the json header.
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));
			String result = null;
			// Invoking the web service
			// 请求之
			result = httpClient.execute(httpPost, new BasicResponseHandler());
			if (isCancelled()) {
				return null;
			}

			return result;
		} catch (Throwable e) {
			return null;
		}
	}

	protected void showOrders(String result) {
		// Runs before any branch, so every outcome ends the pull.
		fragment.listView.onRefreshComplete();
		if (TextUtils.isEmpty(result)) {
			super.onPostExecute(result);
			Toast.makeText(fragment.getActivity(), "获取失败", Toast.LENGTH_SHORT)
					.show();
			// A failed load-more gives its page back, so the next pull asks for it again.
			if (!isRefresh) {
				fragment.offset -= fragment.pageSize;
			}
		} else {
			try {
				JSONObject object = new JSONObject(result);
				String string = object.getString("result");
				// Only result "1" counts as success. Any other value shows the failure toast and,
				// for a load more, gives the page back as an empty response does.
				if (!TextUtils.isEmpty(string) && "1".equals(string)) {
					JSONArray array = object.getJSONArray("OrderList");
					List<OrderBean> orders = new ArrayList<OrderBean>();
					if (array != null) {
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							OrderBean bean = gson.fromJson(array.getString(i),
									OrderBean.class);
							// orderType "0" drops orders with payment status "1", and orderType
							// "1" keeps only those; any other orderType keeps all. Example: with
							// type "1", statuses 1, 0, 1 leave two orders.
							if (("0".equals(fragment.orderType) && "1".equals(bean
									.getPreorder_paymentstatus()))
									|| ("1".equals(fragment.orderType) && !"1"
											.equals(bean
													.getPreorder_paymentstatus()))) {
								continue;
							}

							orders.add(bean);
						}
						// The empty view is removed from both header and footer before one may be
						// re-added, so it appears at most once.
						fragment.listView.getRefreshableView().removeFooterView(fragment.emptyView);
						fragment.listView.getRefreshableView().removeHeaderView(fragment.emptyView);
						if (isRefresh) {
							fragment.orderList.clear();
							fragment.orderList.addAll(orders);
							fragment.orderAdapter = new OrderListAdapter(
									fragment.getActivity(), fragment.orderList);
							fragment.listView.setAdapter(fragment.orderAdapter);
							// A refresh reopens paging in both directions, and an empty list shows
							// the empty view as a non-selectable header.
							fragment.listView.setMode(Mode.BOTH);
							if (fragment.orderList == null || fragment.orderList.size() == 0) {
								fragment.listView.getRefreshableView().addHeaderView(fragment.emptyView, null, false);
							}
						} else {
							fragment.orderList.addAll(orders);
							// An empty raw page from the server marks the end: the footer shows
							// the empty view and pulling from the end is turned off. A page whose
							// orders were all filtered out still counts as non-empty here.
							if (array.length() == 0) {
								fragment.listView.getRefreshableView().addFooterView(fragment.emptyView,
										null, false);
								fragment.listView.setMode(Mode.PULL_FROM_START);
								fragment.orderAdapter.notifyDataSetChanged();
							}

						}
						fragment.orderAdapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(fragment.getActivity(), "获取失败",
							Toast.LENGTH_SHORT).show();
					if (!isRefresh) {
						fragment.offset -= fragment.pageSize;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed body also gives the load-more page back.
				if (!isRefresh) {
					fragment.offset -= fragment.pageSize;
				}
			}
			super.onPostExecute(result);
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchOrders((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showOrders((String) result);
	}

}
