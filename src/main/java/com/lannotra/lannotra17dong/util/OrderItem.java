/*
 * Holds one order as nineteen strings that are filled by setters. Getters cover the order id,
 * product name, image, full price, buy date, contacts and phone, invoice text, trade number,
 * payment status, delivery address id and notes. The user and product ids, pay time, prepaid
 * amount, used points, counts and join status are set only. Nothing is parsed or validated.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One order of the order and points-order lists. invoiceHeader is the shown invoice text.
 */
public class OrderItem {
	/**
	 * The order, user and product ids are text, so they are compared with equals.
	 */
	private String orderId;
	private String userId;
	private String productId;
	private String productName;
	private String avatarUrl;
	private String buyDate;
	private String payTime;
	/**
	 * Price, prepaid amount, used points and counts are strings. Totals must be parsed by the
	 * caller, and parsing a null value throws.
	 */
	private String fullPrice;
	private String prepaidAmount;
	private String usedPoints;
	private String counts;
	private String contacts;
	private String contactsPhone;
	/**
	 * The invoice header, join status and payment status are free text, and no fixed set of values
	 * is defined here.
	 */
	private String invoiceHeader;
	private String joinStatus;
	/**
	 * The trade number is kept apart from orderId. The two are set separately and nothing links
	 * them.
	 */
	private String outTradeNo;
	private String paymentStatus;
	/**
	 * Only the delivery address id is stored here, not the address itself.
	 */
	private String deliveryAddressId;
	private String notes;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getFullPrice() {
		return fullPrice;
	}

	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}

	public void setPrepaidAmount(String prepaidAmount) {
		this.prepaidAmount = prepaidAmount;
	}

	public void setUsedPoints(String usedPoints) {
		this.usedPoints = usedPoints;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsPhone() {
		return contactsPhone;
	}

	public void setContactsPhone(String contactsPhone) {
		this.contactsPhone = contactsPhone;
	}

	public String getInvoiceHeader() {
		return invoiceHeader;
	}

	public void setInvoiceHeader(String invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	public void setJoinStatus(String joinStatus) {
		this.joinStatus = joinStatus;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getDeliveryAddressId() {
		return deliveryAddressId;
	}

	public void setDeliveryAddressId(String deliveryAddressId) {
		this.deliveryAddressId = deliveryAddressId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
