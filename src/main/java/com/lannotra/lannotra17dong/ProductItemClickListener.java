/*
 * Item click handler for the IntegralActivity grid that opens ProductDetailsActivity for the
 * tapped product, passing its id, vendor id, both prices, coupon and promotion flags and points as
 * extras, plus a title from a string resource.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener{

    final IntegralActivity activity;

    ProductItemClickListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        // position indexes activity.items directly, so items must hold the grid's entries in the
        // same order; a position past its end throws.
        intent.putExtra("product_id",activity.items.get(position).getProductId());
        intent.putExtra("product_vendorid",activity.items.get(position).getVendorId());
        intent.putExtra("productmarketprice", activity.items.get(position).getMarketPrice());
        intent.putExtra("product17dongprice", activity.items.get(position).getDongPrice());
        intent.putExtra("producthascoupon", activity.items.get(position).getHasCoupon());
        intent.putExtra("producthaspromotion", activity.items.get(position).getHasPromotion());
        intent.putExtra("productpoints", activity.items.get(position).getPoints());
        intent.putExtra("title",activity.context.getString(R.string.shangcheng));
        activity.startActivity(intent);
    }
}
