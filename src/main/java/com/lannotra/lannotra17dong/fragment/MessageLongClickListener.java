/*
 * Asks for confirmation before deleting a long-pressed message, and hands the chosen message's id
 * to DeleteConfirmListener2 through the fragment.
 */
package com.lannotra.lannotra17dong.fragment;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.util.XinxiBean;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageListFragment fragment;

	MessageLongClickListener(MessageListFragment paramAll_fragment) {
		super();
		this.fragment = paramAll_fragment;
	}

	public boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {

		boolean result = false;
		// 谈出对话框,弹出框(android)
		fragment.unusedText =  ((XinxiBean) fragment.messages.get(position-1)).getMessageId();

		// The id was stored in unusedText, where DeleteConfirmListener2 reads it, using position
		// minus one as the index into messages. An empty id shows no dialog and returns false,
		// leaving the long press unconsumed.
		if (!TextUtils.isEmpty(fragment.unusedText)) {

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					fragment.getActivity());

			dialogBuilder
					.setTitle("确认")
					.setMessage("确认删除吗？")
					.setPositiveButton("确定",
							new DeleteConfirmListener2(this)).setNegativeButton("取消", null).show();

			// Returning true marks the long press as handled.
			result = true;

		} else {
			result = false;
		}

		return result;
	}
}
