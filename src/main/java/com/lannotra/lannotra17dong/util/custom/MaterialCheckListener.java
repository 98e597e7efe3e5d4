package com.lannotra.lannotra17dong.util.custom;

import android.view.View;

/**
 * Told when a MaterialCheckBox is checked or unchecked.
 */
public interface MaterialCheckListener {
	/**
	 * view is the box that changed, and isChecked is its new state.
	 */
	void onMaterialCheckChanged(View view, boolean isChecked);
}
