/*
 * Binds each CouponInfo into ItemAdapter's shared row, without a picture.
 */
package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.util.CouponInfo;

import java.util.List;

/**
 * The user's coupons (CouponInfo): amount, restrictions, validity and state.
 */
public class CouponAdapter extends ItemAdapter {

	public CouponAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		CouponInfo coupon = (CouponInfo) item;
		// A null picture URL hides the image view; the last line joins the expiry date and the
		// state text.
		show(holder, null, "￥" + coupon.getAmount(), coupon.getRestrictions(),
				"有效期至 " + coupon.getValidTime() + "  " + coupon.getStatusText());
	}
}
