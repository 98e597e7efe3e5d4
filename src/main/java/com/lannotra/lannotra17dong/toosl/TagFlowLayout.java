package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lannotra.lannotra17dong.adapter.TagFlowAdapter;
import com.lannotra.lannotra17dong.adapter.TagSelectListener;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow of tags from a TagFlowAdapter. A tap selects or deselects a tag (any number may be
 * selected); selected tags are in the selected state, and the select listener gets the new set of
 * selected positions.
 */
public class TagFlowLayout extends FlowLayout {
	private TagFlowAdapter adapter;
	private TagSelectListener selectListener;

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TagFlowAdapter adapter) {
		this.adapter = adapter;
		// The selection lives in the adapter's set, which must not be null; this view only shows
		// it.
		adapter.setLayout(this);
		// Tags from an earlier adapter are dropped.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tag = adapter.getView(this, i, adapter.getItem(i));
			tag.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					toggle(position);
				}
			});
			addView(tag);
		}
		showSelection();
	}

	public void setOnSelectListener(TagSelectListener listener) {
		this.selectListener = listener;
	}

	/**
	 * Marks the adapter's selected tags.
	 */
	public void showSelection() {
		Set<Integer> selected = adapter.getSelected();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(selected.contains(i));
		}
	}

	private void toggle(int position) {
		Set<Integer> selected = adapter.getSelected();
		// remove returns false when the position was not selected, and it is then added.
		if (!selected.remove(position)) {
			selected.add(position);
		}
		showSelection();
		if (selectListener != null) {
			// The listener gets a copy, so changing it leaves the adapter's set alone.
			selectListener.onSelected(new HashSet<Integer>(selected));
		}
	}
}
