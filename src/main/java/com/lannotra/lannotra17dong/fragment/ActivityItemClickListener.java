/*
 * Opens a detail screen for a tapped row of the activity list. Rows whose product id is "0" go to
 * the activity detail screen with the activity id. Any other row goes to the product detail screen
 * with that product id.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.ExerciseDeatilActivity;
import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;
import com.lannotra.lannotra17dong.util.bean.ActivityList;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseFragment fragment;

    ActivityItemClickListener(ExerciseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter position is reduced by one before indexing activityList, so position 1 reads
        // element 0. All three lookups use the same shifted index.
        if (((ActivityList)fragment.activityList.get(position - 1)).getActivity_productid().equals("0")) {
            Intent intent = new Intent(fragment.getActivity(), ExerciseDeatilActivity.class);
            intent.putExtra("activity_id", ((ActivityList)fragment.activityList.get(position - 1)).getActivity_id());
            fragment.startActivity(intent);
        } else {
            Intent intent2 = new Intent(fragment.getActivity(), ProductDetailsActivity.class);
            intent2.putExtra("product_id", ((ActivityList)fragment.activityList.get(position - 1)).getActivity_productid());
            fragment.startActivity(intent2);
        }
    }
}
