/*
 * Holds one coupon as twelve strings. Getters cover only the id, statusText, amount, validTime and
 * restrictions; the other seven fields have setters only.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One coupon of the user. statusText is the shown state (unused, used, expired).
 */
public class CouponInfo {
	private String couponId;
	private String couponType;
	/**
	 * The raw status and the shown statusText have no link in code. Setting one leaves the other
	 * unchanged, so both must be set to stay in step.
	 */
	private String status;
	private String statusText;
	private String valid;
	/**
	 * The amount is text, so a caller that adds or compares amounts must parse it; null means it
	 * was never set.
	 */
	private String amount;
	private String serialNumber;
	private String createTime;
	private String useTime;
	private String validTime;
	private String restrictions;
	private String userId;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getRestrictions() {
		return restrictions;
	}

	public void setRestrictions(String restrictions) {
		this.restrictions = restrictions;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
