/*
 * Holds one traveller as five strings. Each field has a getter and a setter and is stored exactly
 * as given.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One traveller of the user.
 */
public class Traveller {
	private String id;
	private String userId;
	private String name;
	/**
	 * Type and idCardNo are free text; no format or allowed value is checked here.
	 */
	private String type;
	private String idCardNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
}
