/*
 * Reads and writes single int settings in one private preference file, so every caller that uses
 * the same key sees the same stored value.
 */
package com.lannotra.lannotra17dong.util;

import android.content.Context;

/**
 * Int settings (language, notification switches) in the app's own preference file, the one
 * MainActivity.getPreference uses.
 */
public class PreferenceUtil {
	private static final String FILE = "com.lannotra.lannotra17dong";

	public static Integer getValue(Context context, String key, int defValue) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defValue);
	}

	public static void putValue(Context context, String key, int value) {
		// commit writes synchronously, so a getValue straight after this returns the new value.
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
