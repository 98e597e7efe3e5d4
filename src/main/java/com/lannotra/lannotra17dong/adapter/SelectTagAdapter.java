/*
 * Supplies the tag views for one row's TagFlowLayout, turning each string in the list into a
 * TextView. Each TextView is inflated from R.layout.tv with the owning TagSelectAdapter's
 * inflater. The stored flow layout serves only as the parent for layout params; views are not
 * attached to it.
 */
package com.lannotra.lannotra17dong.adapter;

import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.FlowLayout;
import com.lannotra.lannotra17dong.toosl.TagFlowLayout;

import java.util.List;

class SelectTagAdapter extends TagFlowAdapter {

	final TagSelectAdapter adapter;
	private final TagFlowLayout tagLayout;
	SelectTagAdapter(TagSelectAdapter adapter, List list, TagFlowLayout tagflowLayout) {
		super(list);
		this.adapter = adapter;
		this.tagLayout = tagflowLayout;
	}

	@Override
	public View getView(FlowLayout parent, int position, Object t) {
		// Every element must be a String, or this cast throws ClassCastException.
		return getTagView(parent, position, (String)t);
	}



	public View getTagView(FlowLayout parent,int position, String tag) {
		// 使用布局填充器，R.layout.tv，tagLayout为容器
		TextView view = (TextView) adapter.inflater.inflate(R.layout.tv,
				tagLayout, false);
		view.setText(tag);
		return view;
	}
}
