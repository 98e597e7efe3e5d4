/*
 * Records a two-choice field's picked option as its answer whenever the group's checked button
 * changes.
 */
package com.lannotra.lannotra17dong.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannotra.lannotra17dong.util.FormField;

/**
 * Keeps the checked option of a two-choice field in the form's answers.
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final FormItemAdapter adapter;
	final int position;

	RadioCheckListener(FormItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton button = (RadioButton) group.findViewById(checkedId);
		// The answer is keyed by the field's name and holds the picked button's label, so a later
		// pick overwrites the earlier one.
		adapter.answers.put(((FormField) adapter.items.get(position)).getName(), button.getText().toString());
	}
}
