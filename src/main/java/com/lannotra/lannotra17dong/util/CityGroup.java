package com.lannotra.lannotra17dong.util;

import java.util.List;

/**
 * One day of the match agenda: its matches and the label shown above them.
 */
public class CityGroup {
	/**
	 * Raw List of the day's matches, so callers cast each element. It stays null until setItems is
	 * called.
	 */
	private List items;
	private String groupKey;
	private String groupLabel;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getGroupLabel() {
		return groupLabel;
	}

	public void setGroupLabel(String groupLabel) {
		this.groupLabel = groupLabel;
	}
}
