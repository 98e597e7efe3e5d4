package com.lannotra.lannotra17dong.adapter;

/**
 * Keeps the option picked in a drop-down field in the form's answers, as for a many-choice field.
 */
class DropDownSpinnerListener extends RadioSpinnerListener {

	/**
	 * Handled as in RadioSpinnerListener; position is the form row it writes.
	 */
	DropDownSpinnerListener(FormItemAdapter adapter, int position, ViewHolder holder) {
		super(adapter, position, holder);
	}
}
