/*
 * Applies coupon batches that CouponListTask sends through this handler to the activity's coupon
 * list. DONELOAD_MORE appends the batch and RELOAD replaces the list with it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.CouponInfo;

import java.util.List;

/**
 * 消息处理子类
 */
class CouponListHandler extends Handler
{
	final CouponListTask task;
	
	CouponListHandler (CouponListTask task) {
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		List<CouponInfo> couponInfos = null;
		// Each case changes coupons and then calls notifyDataSetChanged so the adapter redraws.
		// Any other what value is ignored.
		switch(msg.what) {
		case CouponListTask.DONELOAD_MORE :
			// msg.obj is the List<CouponInfo> built in handleResult, which is why this unchecked
			// cast holds.
			couponInfos = (List<CouponInfo>) msg.obj;
			task.activity.coupons.addAll(couponInfos);
			task.activity.couponAdapter.notifyDataSetChanged();
			break;
		case CouponListTask.RELOAD :
			couponInfos = (List<CouponInfo>) msg.obj;
			
			task.activity.coupons.clear();
			task.activity.coupons.addAll(couponInfos);
			task.activity.couponAdapter.notifyDataSetChanged();
			break;
		}
	}
}
