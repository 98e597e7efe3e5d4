/*
 * Click listener for ProductsActivity whose onClick does nothing. Registering it makes a view
 * clickable while a click has no effect.
 */
package com.lannotra.lannotra17dong;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    EmptyClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
