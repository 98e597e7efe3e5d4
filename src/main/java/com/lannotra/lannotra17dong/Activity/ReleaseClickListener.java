package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

/**
 * The unpaid order's button: goes to payment for it, as the order details screen does.
 */
class ReleaseClickListener implements View.OnClickListener {
	final OederDetailsActivity activity;

	ReleaseClickListener(OederDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keys must match what OnlineActivity reads: name, order number and full price.
		Intent intent = new Intent(activity, OnlineActivity.class);
		intent.putExtra("orderName", activity.productName);
		intent.putExtra("order_id", activity.orderNo);
		intent.putExtra("final_price", activity.fullPrice);
		intent.putExtra("OederDetails", "OederDetails");
		activity.startActivity(intent);
	}
}
