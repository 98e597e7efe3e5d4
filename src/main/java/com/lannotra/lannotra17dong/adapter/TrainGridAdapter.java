package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.util.Product2;

import java.util.List;

/**
 * The home screen's training grid: each product (Product2) with its picture, name and price.
 */
public class TrainGridAdapter extends ItemAdapter {

	public TrainGridAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		Product2 product = (Product2) item;
		// The price shown is the dong price as the product gives it; no fourth text.
		show(holder, product.getAvatar(), product.getName(), product.getDongPrice(), null);
	}
}
