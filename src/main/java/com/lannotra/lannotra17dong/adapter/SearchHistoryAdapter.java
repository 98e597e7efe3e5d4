package com.lannotra.lannotra17dong.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved search words, one text row each.
 */
public class SearchHistoryAdapter extends StringAdapter {

	public SearchHistoryAdapter(Context context, String[] words) {
		// Arrays.asList is fixed-size; the ArrayList copy can grow and shrink.
		super(context, new ArrayList(Arrays.asList(words)));
	}
}
