/*
 * Holds one advert's fields, set through setters and read through getters. Every field is a String
 * with no checks, so an unset field reads as null. id, avatar, target and the product, item,
 * vendor, place, topic and special-topic fields have getters. Publisher, platform, external URL,
 * external product id and the begin and end times have setters but no getters in this class.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One advert of the home and splash screens. The target ("product", "productlist",
 * "specialtopic", "topic") says which of the other fields are filled.
 */
public class AdInfo {
	private String id;
	private String publisher;
	private String platform;
	private String avatar;
	private String externalUrl;
	private String externalProductId;
	/**
	 * Begin and end times are kept as text; nothing in this class parses them or compares them
	 * with the clock.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * Any string or null can be stored here, since setTarget does not check it against the four
	 * known values, so a reader must handle other values.
	 */
	private String target;
	private String productId;
	private String productType;
	private String item;
	private String location;
	private String age;
	private String vendor;
	private String destPlace;
	/**
	 * pitem, ptype, pvendor and plocations are fields of their own, apart from item, productType,
	 * vendor and location; setting one group never changes the other.
	 */
	private String pitem;
	private String ptype;
	private String pvendor;
	private String plocations;
	/**
	 * specialTopicUrl and topicId are stored apart from target, and nothing here checks that the
	 * filled fields match the target.
	 */
	private String specialTopicUrl;
	private String topicId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}

	public void setExternalProductId(String externalProductId) {
		this.externalProductId = externalProductId;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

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

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getDestPlace() {
		return destPlace;
	}

	public void setDestPlace(String destPlace) {
		this.destPlace = destPlace;
	}

	public String getPitem() {
		return pitem;
	}

	public void setPitem(String pitem) {
		this.pitem = pitem;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getPvendor() {
		return pvendor;
	}

	public void setPvendor(String pvendor) {
		this.pvendor = pvendor;
	}

	public String getPlocations() {
		return plocations;
	}

	public void setPlocations(String plocations) {
		this.plocations = plocations;
	}

	public String getSpecialTopicUrl() {
		return specialTopicUrl;
	}

	public void setSpecialTopicUrl(String specialTopicUrl) {
		this.specialTopicUrl = specialTopicUrl;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
}
