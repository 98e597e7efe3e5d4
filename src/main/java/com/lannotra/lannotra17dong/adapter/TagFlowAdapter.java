package com.lannotra.lannotra17dong.adapter;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.FlowLayout;
import com.lannotra.lannotra17dong.toosl.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout and which of them are selected.
 */
public abstract class TagFlowAdapter {
	private final List data;
	/**
	 * Holds positions into data, not the items, so it no longer matches if data is reordered.
	 */
	private final Set<Integer> selected = new HashSet<Integer>();
	private TagFlowLayout layout;

	public TagFlowAdapter(List data) {
		this.data = data;
	}

	public abstract View getView(FlowLayout parent, int position, Object t);

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * The selected positions; the layout changes this set as tags are tapped.
	 */
	public Set<Integer> getSelected() {
		return selected;
	}

	/**
	 * Selects these positions (null: none) in place of the current selection.
	 */
	public void setSelected(Set<Integer> positions) {
		// Cleared first, so the call replaces rather than merges; passing the set from getSelected
		// empties it.
		selected.clear();
		if (positions != null) {
			selected.addAll(positions);
		}
		// Before setLayout, only the set changes and nothing is redrawn.
		if (layout != null) {
			layout.showSelection();
		}
	}

	public void clear() {
		setSelected(null);
	}

	public void setLayout(TagFlowLayout layout) {
		this.layout = layout;
	}
}
