/*
 * Holds one points-mall product as eleven strings that are set one by one. Price and area have
 * setters only, while every other field also has a getter.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One product of the points mall.
 */
public class ProductItem {
	private String productId;
	private String productName;
	private String productAvatar;
	/**
	 * productPrice sits beside marketPrice and dongPrice. The three are independent, and none is
	 * computed from the others.
	 */
	private String productPrice;
	private String productArea;
	private String marketPrice;
	private String dongPrice;
	/**
	 * The coupon and promotion flags are text, so checks must compare strings, not booleans.
	 */
	private String hasCoupon;
	private String hasPromotion;
	/**
	 * Points are text, so a caller that sums or compares them must parse first; compared as
	 * strings, "10" sorts before "9".
	 */
	private String points;
	private String vendorId;

	public String getProductId() {
		return productId;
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

	public String getProductAvatar() {
		return productAvatar;
	}

	public void setProductAvatar(String productAvatar) {
		this.productAvatar = productAvatar;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductArea(String productArea) {
		this.productArea = productArea;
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

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
