package com.lannotra.lannotra17dong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a product row's views. The adapter fills labelView again on each bind; the other fields
 * are set only at inflation.
 */
class ProductViewHolder {
    TextView titleText;
    TextView price1Text;
    TextView price2Text;
    TextView subtitle1Text;
    TextView subtitle2Text;
    TextView locationText;
    ImageView iconView;
    View labelView;
    TextView couponsText;
    TextView discountText;
    TextView allText;
    
}
