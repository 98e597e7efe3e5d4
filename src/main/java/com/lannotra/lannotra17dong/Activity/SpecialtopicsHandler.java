/*
 * Applies article lists posted to it to SpecialtopicsActivity's articleList, then asks
 * articleAdapter to redraw.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.Article;

import java.util.List;

class SpecialtopicsHandler extends Handler {
	private final SpecialtopicsActivity activity;

	/**
	 * The no-argument Handler constructor binds this handler to the looper of the creating thread,
	 * where handleMessage runs.
	 */
	SpecialtopicsHandler(SpecialtopicsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 1002 appends the loaded articles, 1003 replaces the list
		case 1002:
			// msg.obj must be a List of Article. Codes other than 1002 and 1003 are ignored.
			List<Article> list1 = (List<Article>) msg.obj;
			activity.articleList.addAll(list1);
			activity.articleAdapter.notifyDataSetChanged();
			break;
		case 1003:
			List<Article> list2 = (List<Article>) msg.obj;
			activity.articleList.clear();
			activity.articleList.addAll(list2);
			activity.articleAdapter.notifyDataSetChanged();
			break;
		}
	}
}
