/*
 * Redraws the gallery grid when the language broadcast arrives, so the adapter redraws each
 * visible cell.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 语言的更改，导致界面显示语言的更新
 */
class LanguageChangeReceiver extends BroadcastReceiver {

	final GalleryFragment fragment;

	LanguageChangeReceiver(GalleryFragment paramHuaLiYiDao) {
		this.fragment = paramHuaLiYiDao;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		// Checks the action again, so any other intent delivered to this receiver does nothing.
		if ("update_ui_by_language".equals(action)) {
			// 更新GirdView适配器，并刷新
			fragment.adapter.notifyDataSetChanged();                // 更新数据
		}
	}
}
