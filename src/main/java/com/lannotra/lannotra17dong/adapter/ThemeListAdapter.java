package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import com.lannotra.lannotra17dong.util.bean.ThemeBean;

import java.util.List;

/**
 * The topic list: each topic (ThemeBean) with its picture and name.
 */
public class ThemeListAdapter extends ItemAdapter {

	/**
	 * Takes the list before the context, the other way round from ItemAdapter.
	 */
	public ThemeListAdapter(List items, Context context) {
		super(context, items);
	}

	@Override
	void bind(ItemViewHolder holder, Object item) {
		ThemeBean theme = (ThemeBean) item;
		// Picture and name only.
		show(holder, theme.getSubject_avatar(), theme.getSubject_name(), null, null);
	}
}
