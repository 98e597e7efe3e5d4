package com.lannotra.lannotra17dong.adapter;

import android.widget.TextView;

/**
 * Caches the row's single TextView so recycled rows skip the findViewById lookup.
 */
class StringViewHolder {
	TextView nameView;
}
