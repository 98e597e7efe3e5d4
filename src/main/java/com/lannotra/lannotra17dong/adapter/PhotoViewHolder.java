package com.lannotra.lannotra17dong.adapter;

import android.widget.ImageView;

/**
 * Caches the row's ImageView so recycled rows skip the findViewById lookup.
 */
class PhotoViewHolder {
    ImageView photoView;
}
