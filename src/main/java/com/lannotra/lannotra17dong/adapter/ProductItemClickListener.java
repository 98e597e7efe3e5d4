package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.util.AdInfo;

import java.util.List;

/**
 * The home screen's list of advertised items (AdInfo), one picture each; HomeItemClickListener
 * handles the taps.
 */
public class ProductItemClickListener extends ItemAdapter {

	public ProductItemClickListener(Context context, List items) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		show(holder, ((AdInfo) item).getAvatar(), null, null, null);
	}
}
