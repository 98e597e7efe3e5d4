/*
 * Handles a long press on a coupon row by recording that coupon's id on the activity and asking
 * for confirmation before it is deleted.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.util.CouponInfo;

/**
 * 优惠券列表长按事件监听器
 * 
 */
class CouponLongClickListener implements AdapterView.OnItemLongClickListener
{
	final MyCouponActivity activity;
	
	CouponLongClickListener (MyCouponActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 长按列表项时弹出删除确认对话框
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The row position is shifted down by one to index coupons, so position 1 maps to coupons
		// index 0.
		CouponInfo info = (CouponInfo) activity.coupons.get(position - 1);
		// The id is kept on the activity so that CouponDeleteConfirmListener can read it when the
		// dialog is confirmed.
		activity.unusedTitle = info.getCouponId();

		new AlertDialog.Builder(activity).setTitle("确认")
				.setMessage("确认删除吗？")
				.setPositiveButton("确定", new CouponDeleteConfirmListener(this))
				.setNegativeButton("取消", null).show();
		return false;
	}
}
