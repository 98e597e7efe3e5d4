/*
 * Item-click handler that opens product details and passes only the tapped product's id.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ClassifyActivity activity;
	ProductItemClickListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {				
		Intent intent = new Intent(activity, ProductDetailsActivity.class);
		// Subtracting one skips a single leading row, so tapping position 3 opens productList item
		// 2.
		intent.putExtra("product_id", activity.productList.get(position-1).getProductId());
		activity.startActivity(intent);
	}
}
