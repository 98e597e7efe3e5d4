/*
 * Holds one category as six strings that are filled by setters. Only nameChs and nameEng can be
 * read back through getters. Nothing is checked, so each field stays null until its setter runs.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One league category; the name in Chinese and in English.
 */
public class CategoryItem {
	/**
	 * Id and level are Strings like every field here, so a caller that needs a numeric level has
	 * to parse it first.
	 */
	private String categoryId;
	private String categoryLevel;
	private String nameChs;
	private String nameEng;
	private String descriptionChs;
	private String descriptionEng;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryLevel(String categoryLevel) {
		this.categoryLevel = categoryLevel;
	}

	public String getNameChs() {
		return nameChs;
	}

	public void setNameChs(String nameChs) {
		this.nameChs = nameChs;
	}

	public String getNameEng() {
		return nameEng;
	}

	public void setNameEng(String nameEng) {
		this.nameEng = nameEng;
	}

	public void setDescriptionChs(String descriptionChs) {
		this.descriptionChs = descriptionChs;
	}

	public void setDescriptionEng(String descriptionEng) {
		this.descriptionEng = descriptionEng;
	}
}
