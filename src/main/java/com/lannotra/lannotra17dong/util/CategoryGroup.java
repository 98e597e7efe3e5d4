package com.lannotra.lannotra17dong.util;

import java.util.List;

/**
 * One group of league categories: its Chinese name (name), English name (description)
 * and categories.
 */
public class CategoryGroup {
	private String id;
	private String name;
	private String description;
	/**
	 * Raw List, so element types are not checked and callers cast each element. It stays null
	 * until setItems is called.
	 */
	private List items;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
