package com.lannotra.lannotra17dong.toosl;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The open screens of the app; exit finishes them all. Screens are held weakly, so a destroyed one
 * drops out by itself.
 */
public class SysApplication {
	private static SysApplication instance;

	/**
	 * Weak keys: a screen drops out once it is garbage collected, not at the moment it is
	 * destroyed.
	 */
	private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	public synchronized void exit() {
		// Finishing works on a copy, so changes to the set during the loop cannot break the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// Cleared so a later exit does not finish the same screens again.
		activities.clear();
	}
}
