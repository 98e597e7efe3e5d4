package com.lannotra.lannotra17dong.util;

/**
 * One choice of an order form picker.
 */
public class OptionItem {
	/**
	 * value is the whole of the choice and stays null until setValue is called.
	 */
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
