package com.lannotra.lannotra17dong.util;

/**
 * One session name of an order form.
 */
public class SceneName {
	/**
	 * Name text is stored as given; it stays null until set.
	 */
	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
