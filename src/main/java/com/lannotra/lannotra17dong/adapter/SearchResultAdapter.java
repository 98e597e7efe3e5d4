package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import java.util.List;

/**
 * The search screen's result grid; its products (Product2) show as in the home grid.
 */
public class SearchResultAdapter extends TrainGridAdapter {

	public SearchResultAdapter(Context context, List items) {
		// Binding comes unchanged from TrainGridAdapter: picture, name and price.
		super(context, items);
	}
}
