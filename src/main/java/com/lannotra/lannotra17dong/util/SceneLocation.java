package com.lannotra.lannotra17dong.util;

/**
 * One session place of an order form.
 */
public class SceneLocation {
	/**
	 * The place text is stored as given; it stays null until set.
	 */
	private String location;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
