package com.lannotra.lannotra17dong.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the exercise list's filter choices from the "screenInfo" preferences, where
 * CategoryItemClickListener saves them.
 */
public class PreferenceHelper {
	private final SharedPreferences preferences;

	public PreferenceHelper(Context context) {
		// The file name and keys must match the writer's, or reads return "" without any error.
		preferences = context.getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
	}

	/** The chosen category ("item"), or "". */
	public String getCategoryName() {
		// "" also means nothing was chosen yet, so unset and a saved empty value look the same.
		return preferences.getString("item", "");
	}

	/** The chosen sort label ("typec"), or "". */
	public String getSortName() {
		return preferences.getString("typec", "");
	}
}
