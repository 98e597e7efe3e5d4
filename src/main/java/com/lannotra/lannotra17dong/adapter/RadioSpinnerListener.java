/*
 * Copies the option picked in one form row's drop-down into the adapter's shared answers map,
 * keyed by that row's field name, each time the spinner reports a selection.
 */
package com.lannotra.lannotra17dong.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.util.FormField;

/**
 * Keeps the option picked in a field's drop-down in the form's answers.
 */
class RadioSpinnerListener implements AdapterView.OnItemSelectedListener {
	final FormItemAdapter adapter;
	final int position;
	final ViewHolder holder;

	RadioSpinnerListener(FormItemAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// The stored value is the chosen entry's text, not its index, so a later pick replaces the
		// earlier answer under the same key.
		adapter.answers.put(((FormField) adapter.items.get(position)).getName(),
				holder.spinner.getItemAtPosition(index).toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
