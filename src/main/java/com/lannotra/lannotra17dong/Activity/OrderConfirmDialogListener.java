/*
 * Creates the order when the dialog is confirmed, running CreateOrderTask3 with OrderActivity's
 * form fields and the coupon password.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

	class OrderConfirmDialogListener implements DialogInterface.OnClickListener
	{
		final OrderActivity activity;

		OrderConfirmDialogListener(
				OrderActivity activity)
		{
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which)
		{
			// Both counts must be integer strings; null or non-numeric text throws
			// NumberFormatException and no task starts. Example: ticketCount "2" and extraCount
			// "1" give "3" in the fifth slot, while activity.fullPrice goes sixth.
			int sum = Integer.parseInt(activity.ticketCount) + Integer.parseInt(activity.extraCount);
			String fullPrice = sum + "";

			CreateOrderTask3 createOrderTask = new CreateOrderTask3(activity,
					activity.context, false);
			createOrderTask
					.execute(activity.serverAddress, activity.userId, activity.productId,
							"0", fullPrice, activity.fullPrice, activity.sceneId,
							activity.usedPoints, "0", activity.contactName, activity.contactPhone,
							activity.remarks, activity.invoiceType, activity.addressId,
							activity.invoiceHeader, activity.couponPassword, activity.notes);
		}
	}
