package com.lannotra.lannotra17dong.adapter;

import android.widget.TextView;

/**
 * Caches the row's name TextView so recycled rows skip the findViewById lookup.
 */
class MatchesViewHolder {
	TextView nameView;
}
