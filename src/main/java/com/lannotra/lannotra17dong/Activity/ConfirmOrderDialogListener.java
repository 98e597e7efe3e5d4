/*
 * Reacts to the confirm button of the order dialog. When competitionState or orderDetailsState
 * holds its marker value, it starts payment directly through pay() or wechatPay() according to
 * payType. Otherwise it runs CreateOrderTask2 with the order form fields read from the activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.R;

	class ConfirmOrderDialogListener implements DialogInterface.OnClickListener
	{
		final OnlineActivity activity;

		ConfirmOrderDialogListener(OnlineActivity activity)
		{
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which)
		{
			// A payType other than "Alipay" or "WeChat" makes this branch do nothing.
			if (("Competition".equals(activity.competitionState)) || ("OederDetails".equals(activity.orderDetailsState)))
			{
				if ("Alipay".equals(activity.payType))
				{
					activity.pay();
				}
				else if ("WeChat".equals(activity.payType))
				{
					activity.wechatPay();
				}
			}
			else
			{
				CreateOrderTask2 createOrderTask = new CreateOrderTask2(activity,
						activity.context, false);

				// Arguments are positional and must stay in the order CreateOrderTask2 reads them;
				// the two "0" literals fill the fourth and ninth slots.
				createOrderTask
						.execute(activity.getResources().getString(R.string.defaultServerAddress), activity.userId, activity.productId,
								"0", activity.counts, activity.fullPrice, activity.sceneId,
								activity.usedPoints, "0", activity.contacts, activity.contactsPhone,
								activity.remarks, activity.invoiceType, activity.deliveryAddressId, activity.invoiceHeader,
								activity.travellerIds, activity.notes);
			}
		}
	}
