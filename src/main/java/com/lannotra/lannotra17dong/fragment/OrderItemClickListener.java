/*
 * Opens OrderDetailsActivity for the tapped order, passing "make" as "2" and the OrderBean under
 * ORDER_DETAIL.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.OrderDetailsActivity;
import com.lannotra.lannotra17dong.util.bean.OrderBean;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment owner;

	OrderItemClickListener(OrderListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh list counts its header row, so list position 1 is orderList index 0.
		OrderBean bean = (OrderBean) owner.orderList.get(position - 1);
		Intent intent = new Intent(owner.getActivity(),
				OrderDetailsActivity.class);
		intent.putExtra("make", "2");
		intent.putExtra("ORDER_DETAIL", bean);
		owner.startActivity(intent);
	}
}
