/*
 * Opens TwoActivity2 for a tapped item. It passes the activity's images under imagesRes and the
 * tapped position as a string under Indexes, so position 3 becomes "3".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsPhotographActivity activity;

    GoodsItemClickListener(GoodsPhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Intent intent = new Intent(this.activity, TwoActivity2.class);
        intent.putExtra("imagesRes",this.activity.images);
        intent.putExtra("Indexes",position+"");
        this.activity.startActivity(intent);
    }
}
