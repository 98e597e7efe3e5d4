/*
 * Switches the coupon screen to the used tab by highlighting the second tab in red, setting the
 * others to black, and reloading the first 20 coupons with query type "2".
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.view.View;

/**
 * 优惠券tab切换事件监听器
 * 
 */
class CouponUsedTabListener implements View.OnClickListener
{
	final MyCouponActivity activity;
	
	CouponUsedTabListener (MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// 修改tab颜色
		activity.praiseView.setTextColor(Color.parseColor("#000000"));
		activity.salesView.setTextColor(Color.parseColor("#d63231"));
		activity.priceView.setTextColor(Color.parseColor("#000000"));
		activity.commentView.setTextColor(Color.parseColor("#000000"));
		// 请求数据
		CouponListTask task = new CouponListTask(activity, activity.context,
				false, true, false);
		// The arguments are server, user id, start 0, count 20 and type "2". filterType is set to
		// "2" so later refresh, load-more and post-delete reloads keep this filter.
		task.execute(new String[]{activity.serverAddress, activity.userId,
				"0", "20", "2"});
		
		// 更新加载更多时的条件
		activity.filterType = "2";
	}
}
