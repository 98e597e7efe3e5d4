/*
 * Asks the user to confirm deleting the message chosen through the item click listener; only the
 * positive button goes on to DeleteConfirmOkListener, while cancel passes null and just closes the
 * dialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener2 implements View.OnClickListener {
	final XinxiItemClickListener itemClickListener;

	DeleteConfirmListener2(XinxiItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(itemClickListener.activity).setTitle("确认")
				.setMessage("确认删除吗？")
				.setPositiveButton("确定", new DeleteConfirmOkListener(this))
				.setNegativeButton("取消", null).show();
	}
}
