/*
 * Opens ProductDetailsActivity for a tapped row of ChildrensTrainingActivity's product list,
 * copying the product's fields into intent extras.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.util.bean.Product;

class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
    final ChildrensTrainingActivity activity;

    ProductItemClickListener2(ChildrensTrainingActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions run one ahead of productList indices, so tapping position 1 opens element
        // 0; the cast relies on the list holding Product objects.
        Product product = (Product) activity.productList.get(position - 1);
        // 跳转到商品详情页面
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        // Ids, flags, points and type go in as strings, for example a true coupon flag becomes
        // "true"; both prices are put with whatever types their getters return.
        intent.putExtra("product_id", String.valueOf(product.getProduct_id()));
        intent.putExtra("product_vendorid", product.getProduct_vendorid() + "");
        intent.putExtra("productmarketprice", product.getProductmarketprice());
        intent.putExtra("product17dongprice", product.getProduct17dongprice());
        intent.putExtra("producthascoupon", String.valueOf(product.isProducthascoupon()));
        intent.putExtra("producthaspromotion", String.valueOf(product.isProducthaspromotion()));
        intent.putExtra("productpoints", product.getProductpoints() + "");
        intent.putExtra("type", product.getProduct_type() + "");
        // The title extra is the activity's getFilterTitle applied to the product type as a
        // string.
        intent.putExtra("title", activity.getFilterTitle(String.valueOf(product.getProduct_type())));
        activity.startActivity(intent);
    }
}
