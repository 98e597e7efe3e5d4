/*
 * Holds one address record, with a getter and a setter for each of its six String fields and no
 * checks on their values, so an unset field reads as null.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One delivery address of the user.
 */
public class AddressItem {
	private String id;
	/**
	 * userId is kept apart from id, and no link between the two is checked here.
	 */
	private String userId;
	private String recipients;
	private String address;
	/**
	 * phoneNumber and zipCode are kept as text, so leading zeros survive.
	 */
	private String phoneNumber;
	private String zipCode;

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

	public String getRecipients() {
		return recipients;
	}

	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
