/*
 * Fetches one page of orders in the background and fills MyOrderActivity's list on the UI thread.
 * doInBackground posts UID, start position, count and type as JSON to the order list endpoint.
 * onPostExecute maps each OrderList entry to an OrderItem, clears activity.orderItems first unless
 * this is a load-more, and notifies orderAdapter. The task works directly on the activity's
 * loading views, refresh list, item list and adapter, so those must be set up before it runs.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.DateUtil;
import com.lannotra.lannotra17dong.util.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the user's orders for MyOrderActivity: a load-more appends it to the list,
 * any other load replaces the list.
 */
class OrderListTask extends AsyncTask<String, Integer, String> {
	final MyOrderActivity activity;
	private final Context context;
	private final boolean showLoading, isLoadMore;

	OrderListTask(MyOrderActivity activity, Context context, boolean isRefresh, boolean showLoading, boolean isLoadMore) {
		this.activity = activity;
		this.context = context;
		this.showLoading = showLoading;
		this.isLoadMore = isLoadMore;
	}

	@Override
	protected void onPreExecute() {
		// Only loads that ask for it show the loading overlay; onPostExecute hides it under the
		// same flag, so the two stay paired.
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}

	/** Arguments: server, UID, start position, count, type. */
	@Override
	protected String doInBackground(String... args) {
		try {
			JSONObject json = new JSONObject();
			json.put("UID", args[1]);
			json.put("startposition", args[2]);
			json.put("count", args[3]);
			json.put("type", args[4]);
			return HttpUtils.doPost(args[0] + "/api/v2.0/user/order/list", json, MainActivity.getUserAgent());
		} catch (Exception e) {
			// Any failure while building or sending the request yields null; parsing null in
			// onPostExecute throws, is caught, and the list stays as it was.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The pull-to-refresh header is closed before any parsing, so it stops even when the reply
		// is bad.
		activity.refreshList.onRefreshComplete();
		try {
			JSONObject reply = new JSONObject(result);
			// Any result other than 1 shows the connection error toast and leaves the list
			// unchanged.
			if (reply.getInt("result") == 1) {
				JSONArray orderList = reply.getJSONArray("OrderList");
				List<OrderItem> orders = new ArrayList<OrderItem>();
				for (int i = 0; i < orderList.length(); i++) {
					JSONObject order = orderList.getJSONObject(i);
					OrderItem item = new OrderItem();
					item.setOrderId(order.optString("preorder_id"));
					item.setProductName(order.optString("productname"));
					item.setAvatarUrl(order.optString("avatarurl"));
					item.setOutTradeNo(order.optString("preorder_outtradeno"));
					// opt hands DateUtil the raw buy time, whatever its JSON type.
					item.setBuyDate(DateUtil.formatTime(order.opt("preorder_buytime"), 3));
					item.setFullPrice(order.optString("preorder_fullprice"));
					item.setPaymentStatus(order.optString("preorder_paymentstatus"));
					item.setContacts(order.optString("preorder_contacts"));
					item.setContactsPhone(order.optString("preorder_contactsphonenumber"));
					item.setDeliveryAddressId(order.optString("preorder_deliveryaddressid"));
					item.setNotes(order.optString("preorder_notes"));
					// As in the points list: type "0" and "1" show fixed labels, "2" the header.
					String invoiceType = order.optString("preorder_invoicetype");
					item.setInvoiceHeader("0".equals(invoiceType) ? "无需发票" : "1".equals(invoiceType) ? "个人发票"
							: order.optString("preorder_invoiceheader"));
					orders.add(item);
				}
				// Orders are parsed into a local list first, so a reply that fails partway leaves
				// orderItems untouched; a first load or refresh then replaces the rows, and a
				// load-more appends after them.
				if (!isLoadMore) {
					activity.orderItems.clear();
				}
				activity.orderItems.addAll(orders);
				activity.orderAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even after a parse failure, because the catch above only logs it.
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingSpinner.stopSpinning();
		}
	}
}
