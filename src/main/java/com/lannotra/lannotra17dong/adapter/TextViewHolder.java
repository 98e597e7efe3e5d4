package com.lannotra.lannotra17dong.adapter;

import android.widget.TextView;

/**
 * Holds one TextView reference, following the same holder pattern as the other row holders here.
 */
class TextViewHolder {
    TextView textView;
}
