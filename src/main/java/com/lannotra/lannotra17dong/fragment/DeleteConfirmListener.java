/*
 * Handles the positive button of the delete-order dialog by starting a DeleteOrderTask on the
 * order list fragment. It sends the delete URL, the user id and the chosen order's preorder id,
 * and passes the fragment's orderType as the task's last constructor argument.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.util.bean.OrderBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final OrderItemLongClickListener owner;
	private final OrderBean order;

	DeleteConfirmListener(OrderItemLongClickListener owner, OrderBean message) {
		this.owner = owner;
		this.order = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new DeleteOrderTask(owner.owner, "loading...", false,
				owner.owner.getActivity(), owner.owner.orderType).execute(
				new String[]{owner.owner.deleteUrl, owner.owner.userId, order.getPreorder_id()});

	}
}
