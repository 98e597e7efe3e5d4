package com.lannotra.lannotra17dong.adapter;

import java.util.HashSet;

/**
 * Keeps one category row's selected tags in the list adapter as they are tapped.
 */
public class TagSelectListener {
	final TagSelectAdapter adapter;
	final int position;

	TagSelectListener(TagSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onSelected(HashSet<Integer> selectedPositions) {
		// Keyed by the row's position, fixed when the listener is made.
		adapter.putSelected(position, selectedPositions);
	}
}
