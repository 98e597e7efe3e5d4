package com.lannotra.lannotra17dong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one order row's views; payText is both the status label and the pay button.
 */
class OrderViewHolder {
    TextView titleText;
    TextView countText;
    TextView dateText;
    TextView priceText;
    TextView payText;
    ImageView iconView;

}
