/*
 * Item-click listener for the coupon list. Its onItemClick body is empty, so tapping a coupon
 * starts no action.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 优惠券列表item点击事件监听器
 * 
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener
{
	final MyCouponActivity activity;
	
	CouponItemClickListener (MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{	}
}
