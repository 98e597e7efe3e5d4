/*
 * Click handler for the photo screen's back control; it finishes GoodsPhotographActivity directly.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class GoodsBackListener implements View.OnClickListener {
    final GoodsPhotographActivity activity;

    GoodsBackListener(GoodsPhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
