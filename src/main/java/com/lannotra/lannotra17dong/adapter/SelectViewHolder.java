package com.lannotra.lannotra17dong.adapter;

import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.toosl.TagFlowLayout;

/**
 * Holds the views of one category row: its name, its tags and the divider below it.
 */
class SelectViewHolder {
	TextView nameView;
	/**
	 * Shows the row's tags; a TagFlowAdapter keeps which are selected.
	 */
	TagFlowLayout flowLayout;
	View divider;
}
