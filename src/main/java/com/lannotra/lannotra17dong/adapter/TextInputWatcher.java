/*
 * Copies a form text field's content into the adapter's shared answers map after every edit, under
 * the name of the field at this watcher's row.
 */
package com.lannotra.lannotra17dong.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannotra.lannotra17dong.util.FormField;

/**
 * Keeps a text field's input in the form's answers, under the field's name.
 */
class TextInputWatcher implements TextWatcher {
	final FormItemAdapter adapter;
	final int position;

	TextInputWatcher(FormItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Stores the whole current text each time, so an emptied field leaves an empty string
		// under its key rather than removing it.
		adapter.answers.put(((FormField) adapter.items.get(position)).getName(), s.toString());
	}
}
