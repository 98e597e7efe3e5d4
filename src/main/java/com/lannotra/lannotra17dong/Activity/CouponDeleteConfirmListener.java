/*
 * Handles the positive button of the coupon delete dialog by starting a CouponDeleteTask with its
 * progress view shown.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class CouponDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final CouponLongClickListener parentListener;
	
	CouponDeleteConfirmListener  (CouponLongClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The coupon id comes from the activity's unusedTitle, which the long-click listener set
		// just before showing the dialog.
		CouponDeleteTask task = new CouponDeleteTask(parentListener.activity, parentListener.activity.context, true);
		task.execute(new String[]{parentListener.activity.serverAddress, parentListener.activity.userId, parentListener.activity.unusedTitle});	
	}
}
