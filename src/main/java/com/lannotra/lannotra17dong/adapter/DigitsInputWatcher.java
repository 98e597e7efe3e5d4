package com.lannotra.lannotra17dong.adapter;

/**
 * Keeps a digits or phone field's input in the form's answers, as a text field's.
 */
class DigitsInputWatcher extends TextInputWatcher {

	/**
	 * Handled as a text field; position is the form row it writes.
	 */
	DigitsInputWatcher(FormItemAdapter adapter, int position) {
		super(adapter, position);
	}
}
