/*
 * On a long press, shows a confirmation dialog for deleting the pressed order. The positive button
 * hands the order to DeleteConfirmListener, and the negative button only closes the dialog.
 */
package com.lannotra.lannotra17dong.fragment;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.util.bean.OrderBean;

class OrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final OrderListFragment owner;

	OrderItemLongClickListener(OrderListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final OrderBean message = (OrderBean) owner.orderList.get(position - 1);
		Log.e("mPullRefreshListView", message.toString());
		new AlertDialog.Builder(owner.getActivity())
				.setTitle("确认")
				.setMessage("确认删除吗？")
				.setPositiveButton("确定",
						new DeleteConfirmListener(this, message))
				.setNegativeButton("取消", null).show();
		// Returning true consumes the long press, so the normal item click does not fire as well.
		return true;
	}

}
