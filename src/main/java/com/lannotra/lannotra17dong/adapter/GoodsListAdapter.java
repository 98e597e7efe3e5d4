package com.lannotra.lannotra17dong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

import java.util.List;

/**
 * The user's addresses ("goods") or travellers ("Tourist"): each text in a row with its edit and
 * delete buttons, which the list's item click listener wires.
 */
public class GoodsListAdapter extends BaseAdapter {
	private final List items;
	private final LayoutInflater inflater;

	public GoodsListAdapter(Context context, List items, String mode) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and reused; with no holder, the text view is looked up on
			// every bind.
			convertView = inflater.inflate(R.layout.goods_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.address_itme)).setText(String.valueOf(items.get(position)));
		return convertView;
	}
}
