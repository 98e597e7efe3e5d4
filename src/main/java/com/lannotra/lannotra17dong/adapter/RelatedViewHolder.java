package com.lannotra.lannotra17dong.adapter;

import android.widget.TextView;

/**
 * Caches a related row's name and price TextViews for reuse.
 */
class RelatedViewHolder {
	TextView nameView;
    TextView priceView;
}
