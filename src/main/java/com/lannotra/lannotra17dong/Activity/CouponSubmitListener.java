/*
 * Joins the four coupon input fields into one password and stores it on the activity. If it is at
 * least 16 characters, DiscountValidateTask checks it against the product; otherwise a toast asks
 * for a proper code.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

	class CouponSubmitListener implements View.OnClickListener
	{
		final OrderActivity activity;

		CouponSubmitListener(
				OrderActivity activity)
		{
			this.activity = activity;
		}

		public void onClick(View v)
		{
			activity.couponPassword = (activity.couponPart1.getText().toString()
					+ activity.couponPart2.getText().toString()
					+ activity.couponPart3.getText().toString() + activity.couponPart4.getText()
						.toString()).toString();
			// Example: four 4-character parts give 16 characters and pass; a blank fourth field
			// gives 12 and shows the toast, though couponPassword keeps the short value.
			if ((activity.couponPassword != null) && (!activity.couponPassword.equals("null"))
					&& (!activity.couponPassword.equals("")) && (activity.couponPassword.length() >= 16))
			{
				DiscountValidateTask task = new DiscountValidateTask(
						activity, activity.context, false);
				task.execute(activity.serverAddress, activity.productId, activity.couponPassword);
			}
			else
			{
				Toast.makeText(activity, "抵扣券密码不能为空或小于16位", Toast.LENGTH_SHORT).show();
			}
		}
	}
