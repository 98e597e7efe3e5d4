package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.util.ProductItem;

import java.util.List;

/**
 * The points mall grid: each product (ProductItem) with its picture, name and points.
 */
public class IntegralAdapter2 extends ItemAdapter {

	public IntegralAdapter2(Context context, List items, String mode) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		ProductItem product = (ProductItem) item;
		// Points get the 积分 suffix, so 200 shows as 200积分; the extra line is null and hidden.
		show(holder, product.getProductAvatar(), product.getProductName(), product.getPoints() + "积分", null);
	}
}
