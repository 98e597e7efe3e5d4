/*
 * Opens UseCouponActivity and passes the product's maximum deductible points as the
 * "product_maxdeductiblepoints" extra. OrderActivity is not finished, so it stays beneath the
 * coupon screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

	class CouponClickListener implements View.OnClickListener
	{
		final OrderActivity activity;

		CouponClickListener(OrderActivity activity)
		{
			this.activity = activity;
		}

		public void onClick(View v)
		{
			// 进入抵扣券页面
			Intent intent = new Intent(activity,
					UseCouponActivity.class);
			intent.putExtra("product_maxdeductiblepoints", activity.maxDeductiblePoints);
			activity.startActivity(intent);
		}
	}
