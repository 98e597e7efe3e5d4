/*
 * Posts a refund request with UID and OrderID for one order and reports the outcome in a toast. On
 * result 1 it starts an OrderListTask that reloads the first orders of the activity's current
 * orderStatus, replacing the list; the loading overlay is shown and hidden under the showLoading
 * flag.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * Asks for the refund of one order; when the server takes it, the current tab is loaded again.
 */
class OrderRefundTask extends AsyncTask<String, Integer, String> {
	final MyOrderActivity activity;
	private final Context context;
	private final boolean showLoading;

	OrderRefundTask(MyOrderActivity activity, Context context, boolean showLoading) {
		this.activity = activity;
		this.context = context;
		this.showLoading = showLoading;
	}

	@Override
	protected void onPreExecute() {
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}

	/** Arguments: server, UID, order id. */
	@Override
	protected String doInBackground(String... args) {
		try {
			JSONObject json = new JSONObject();
			json.put("UID", args[1]);
			json.put("OrderID", args[2]);
			return HttpUtils.doPost(args[0] + "/api/v2.0/order/refund", json, MainActivity.getUserAgent());
		} catch (Exception e) {
			// A failed request returns null, which the parse in onPostExecute rejects, so neither
			// toast appears.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (new JSONObject(result).getInt("result") == 1) {
				// Start position "0", count "5" and isLoadMore false, so the current tab shows its
				// first five orders again without its own loading overlay.
				new OrderListTask(activity, context, false, false, false).execute(activity.serverAddress, activity.userId, "0", "5", activity.orderStatus);
				Toast.makeText(context, "退款申请已提交", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "退款失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingSpinner.stopSpinning();
		}
	}
}
