/*
 * Closes the coupon screen by finishing its activity when the attached view is clicked.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * 关闭按钮点击事件监听器
 */
class CloseClickListener implements View.OnClickListener
{
	final MyCouponActivity activity;
	
	CloseClickListener (MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
