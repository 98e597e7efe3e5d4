/*
 * Records which message row was clicked, then wires that row's delete and detail areas to their
 * own listeners, which later read the stored position, view and message id.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lannotra.lannotra17dong.R;

class XinxiItemClickListener implements AdapterView.OnItemClickListener {
	final XinxiActivity activity;

	XinxiItemClickListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.selectedView = view;
		LinearLayout linear_delete = (LinearLayout) view
				.findViewById(R.id.coupon_delete);
		LinearLayout linear_detail_xinxi = (LinearLayout) view
				.findViewById(R.id.xinxi_item);

		// List view positions run one ahead of messageList indexes, so position 1 reads element 0.
		activity.selectedMessageId = activity.messageList.get(position - 1).getMessageId();
		// Listeners are attached only here, so a row's delete and detail areas respond only after
		// the row itself has been clicked.
		linear_delete
				.setOnClickListener(new DeleteConfirmListener2(this));
		linear_detail_xinxi.setOnClickListener(new XinxiItemDetailListener(this));
	}
}
