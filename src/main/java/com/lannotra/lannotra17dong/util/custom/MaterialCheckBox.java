package com.lannotra.lannotra17dong.util.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * A check box that tells a MaterialCheckListener when it is checked or unchecked, by a tap or by
 * setChecked.
 */
public class MaterialCheckBox extends CheckBox {

	public MaterialCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any listener set before through setOnCheckedChangeListener, since a CheckBox keeps
	 * only one.
	 */
	public void setOnCheckedChangedListener(final MaterialCheckListener listener) {
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Called on every change without a null check, so listener must not be null.
				listener.onMaterialCheckChanged(button, isChecked);
			}
		});
	}
}
