/*
 * Holds one product as twenty-two strings that are set one by one. Getters cover id, type, name,
 * avatar, price, market price, dong price, points, the coupon and promotion flags, and vendor. The
 * other eleven fields can be set but are not read back through this class.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One product row of the product lists and the home grid.
 */
public class Product2 {
	private String productId;
	/**
	 * The product type is text and no fixed set is defined here. A type string must therefore
	 * match exactly what callers compare it against.
	 */
	private String productType;
	private String name;
	private String avatar;
	/**
	 * Price, market price and dong price are three independent strings, and none is derived from
	 * another. Any difference between two of them needs both parsed, so "100" and "80" give 20.
	 */
	private String price;
	private String marketPrice;
	private String dongPrice;
	private String points;
	/**
	 * The coupon, promotion and ad flags are strings, not booleans, so checks must compare text.
	 */
	private String hasCoupon;
	private String hasPromotion;
	private String isAdProduct;
	private String item;
	private String parentItem;
	private String description;
	private String distance;
	private String auditFailReason;
	private String vendorId;
	/**
	 * Travel places and event dates are plain strings with no format. Each one stays null when its
	 * setter was never called.
	 */
	private String travelStartPlace;
	private String travelEndPlace;
	private String eventBeginDate;
	private String eventEndDate;
	private String couponWhenOrder;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getDongPrice() {
		return dongPrice;
	}

	public void setDongPrice(String dongPrice) {
		this.dongPrice = dongPrice;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getHasCoupon() {
		return hasCoupon;
	}

	public void setHasCoupon(String hasCoupon) {
		this.hasCoupon = hasCoupon;
	}

	public String getHasPromotion() {
		return hasPromotion;
	}

	public void setHasPromotion(String hasPromotion) {
		this.hasPromotion = hasPromotion;
	}

	public void setIsAdProduct(String isAdProduct) {
		this.isAdProduct = isAdProduct;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setParentItem(String parentItem) {
		this.parentItem = parentItem;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setAuditFailReason(String auditFailReason) {
		this.auditFailReason = auditFailReason;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public void setTravelStartPlace(String travelStartPlace) {
		this.travelStartPlace = travelStartPlace;
	}

	public void setTravelEndPlace(String travelEndPlace) {
		this.travelEndPlace = travelEndPlace;
	}

	public void setEventBeginDate(String eventBeginDate) {
		this.eventBeginDate = eventBeginDate;
	}

	public void setEventEndDate(String eventEndDate) {
		this.eventEndDate = eventEndDate;
	}

	public void setCouponWhenOrder(String couponWhenOrder) {
		this.couponWhenOrder = couponWhenOrder;
	}
}
