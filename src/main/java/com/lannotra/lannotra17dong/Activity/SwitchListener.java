/*
 * Reacts to the points switch on the order screen. Turning it on reads the points field, shows the
 * deduction and asks FinalPriceTask2 to recompute the price, while turning it off resets points to
 * zero and recomputes.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.toosl.SwitchCallback;

class SwitchListener implements SwitchCallback
{
	final OrderActivity activity;

	SwitchListener(
			OrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSwitchOn()
	{
		// Schedules SwitchOnRunnable 100 ms later, before the points are read.
		activity.pointsSwitch.postDelayed(new SwitchOnRunnable(this), 100);

		activity.usedPoints = activity.pointsInput.getText().toString().trim();
		float points;
		try
		{
			points = Float.parseFloat(activity.usedPoints);
		}
		catch (NumberFormatException e)
		{
			activity.usedPoints = "0";
			points = 0;
		}
		// One point is worth 0.01, so 100 points shows "-￥1.0".
		activity.pointsDeductionText.setText("-￥" + points * 0.01 + "");

		FinalPriceTask2 finalPriceTask2 = new FinalPriceTask2(
				activity, activity.context, false);
		// 请求款项
		finalPriceTask2
				.execute(activity.serverAddress, activity.productId,
						activity.sceneId, activity.ticketCount, activity.extraCount,
						activity.unitPrice, activity.usedPoints, activity.couponValue,
						activity.couponPassword);
	}

	@Override
	public void onSwitchOff()
	{
		activity.pointsSwitch.setState(false);
		// Set before the task starts so the recomputed price excludes points.
		activity.usedPoints = "0";

		FinalPriceTask2 finalPriceTask2 = new FinalPriceTask2(
				activity, activity.context, false);
		// 请求价格
		finalPriceTask2.execute(activity.serverAddress, activity.productId,
				activity.sceneId, activity.ticketCount, activity.extraCount, activity.unitPrice,
				activity.usedPoints, activity.couponValue, activity.couponPassword);

		activity.pointsDeductionText.setText("-￥" + "0.0" + "");
	}
}
