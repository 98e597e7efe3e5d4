/*
 * Listens for two local broadcasts on behalf of EventListFragment; the two actions are checked
 * independently.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Rebuilds the category filters from LannotraApplication's data map and reloads. It also relabels
 * the views when the language changes.
 */
class UpdateReceiver extends BroadcastReceiver {
	final EventListFragment fragment;

	UpdateReceiver(EventListFragment eventListFragment) {
		this.fragment = eventListFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {

		if (EventListFragment.UPDATE_RECEIVER_ACTION.equals(intent.getAction())) {
			HashMap<Integer, HashSet<Integer>> dataMap = LannotraApplication
					.getDataMap();
			StringBuffer levelBuffer = new StringBuffer();
			StringBuffer secondLevelBuffer = new StringBuffer();
			// Each level-1 key is written once per level-2 value in its set, so both strings line
			// up by position. Example: {3: {7, 8}, 5: {9}} gives "3,3,5" and "7,8,9", with key
			// order set by the HashMap.
			if (dataMap != null && !dataMap.isEmpty()) {
				Iterator<Integer> iterator = dataMap.keySet().iterator();
				if (iterator != null) {
					while (iterator.hasNext()) {
						int level1 = iterator.next();

						HashSet<Integer> levelSet = dataMap
								.get(level1);
						if (levelSet != null && !levelSet.isEmpty()) {
							Iterator<Integer> iterator2 = levelSet.iterator();
							if (iterator2 != null) {
								while (iterator2.hasNext()) {
									levelBuffer.append(level1).append(",");
									secondLevelBuffer
											.append(iterator2.next()).append(
													",");
								}
							}
						}
					}
				}

			}
			// Trims the trailing comma. A null or empty map leaves both strings empty, so the
			// reload is sent without category filters.
			if (levelBuffer.length() > 0)
				levelBuffer.deleteCharAt(levelBuffer.length() - 1);
			fragment.categoryLevel1 = levelBuffer.toString();
			if (secondLevelBuffer.length() > 0)
				secondLevelBuffer.deleteCharAt(secondLevelBuffer.length() - 1);
			fragment.categoryLevel2 = secondLevelBuffer.toString();
			new ShooterListTask(fragment, fragment.activity, true, true, false).execute(new String[] {
					fragment.baseUrl, fragment.categoryLevel1, fragment.categoryLevel2, "0", "0" });
		}
		if ("update_ui_by_language".equals(intent.getAction())) {
			// languageType is refreshed before the adapter redraws, so later clicks pick the name
			// in the new language.
			fragment.languageType = LannotraApplication.getLanguage();
			fragment.eventAdapter.notifyDataSetChanged();
			fragment.updateLanguageLabels(LannotraApplication
					.getLanguage());
		}
	}

}
