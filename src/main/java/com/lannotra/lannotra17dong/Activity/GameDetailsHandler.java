/*
 * Receives goal records and applies them to the details screen's goalList, then tells goalAdapter
 * to redraw.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.GoalRecord;

import java.util.List;

class GameDetailsHandler extends Handler {
	private final ShooterGameDetailsAvtivity activity;

	/**
	 * The no-argument Handler constructor binds this handler to the looper of the thread that
	 * creates it, and handleMessage runs there.
	 */
	GameDetailsHandler(ShooterGameDetailsAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 1002 appends the loaded records, 1003 replaces the list
		case 1002:
			// msg.obj must be a List of GoalRecord. Message codes other than 1002 and 1003 are
			// ignored.
			List<GoalRecord> list1 = (List<GoalRecord>) msg.obj;
			activity.goalList.addAll(list1);
			activity.goalAdapter.notifyDataSetChanged();
			break;
		case 1003:
			List<GoalRecord> list2 = (List<GoalRecord>) msg.obj;
			activity.goalList.clear();
			activity.goalList.addAll(list2);
			activity.goalAdapter.notifyDataSetChanged();
			break;
		}
	}
}
