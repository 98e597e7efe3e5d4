package com.lannotra.lannotra17dong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one image_text_item row.
 */
class ItemViewHolder {
	/**
	 * Filled once per inflated row by ItemAdapter and kept in the row's tag.
	 */
	ImageView imageView;
	TextView titleView;
	TextView subtitleView;
	TextView extraView;
}
