/*
 * Holds one activity record as twelve String fields, each with a getter/setter pair. Every value,
 * including those named as times, ids, price and sort weight, is stored and returned as text
 * without parsing. Unlike the other beans here it is not Serializable, and its fields have package
 * access, so code in the same package can read or write them without the accessors.
 */
package com.lannotra.lannotra17dong.util.bean;

public class ActivityList {

	/**
	 * Every field starts as null, and the setters accept null or any text. Callers converting a
	 * value to a number or date must handle null and unparseable text themselves.
	 */
	String activity_avatar;
	String activity_begintime;
	String activity_categoryid;
	String activity_description;
	String activity_endtime;
	String activity_id;
	String activity_mark;
	String activity_name;
	/**
	 * Price is plain text, so arithmetic needs an explicit parse such as new
	 * BigDecimal(getActivity_price()), which throws on null or non-numeric text.
	 */
	String activity_price;
	String activity_productid;
	/**
	 * Sort weight is text, so sorting on it directly compares characters: "10" comes before "9".
	 * Parse to a number first for numeric order.
	 */
	String activity_sortweight;
	String activity_status;

	public String getActivity_avatar() {
		return activity_avatar;
	}

	public String getActivity_begintime() {
		return activity_begintime;
	}

	public String getActivity_categoryid() {
		return activity_categoryid;
	}

	public String getActivity_description() {
		return activity_description;
	}

	public String getActivity_endtime() {
		return activity_endtime;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public String getActivity_mark() {
		return activity_mark;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public String getActivity_price() {
		return activity_price;
	}

	public String getActivity_productid() {
		return activity_productid;
	}

	public String getActivity_sortweight() {
		return activity_sortweight;
	}

	public String getActivity_status() {
		return activity_status;
	}

	public void setActivity_avatar(String activity_avatar) {
		this.activity_avatar = activity_avatar;
	}

	public void setActivity_begintime(String activity_begintime) {
		this.activity_begintime = activity_begintime;
	}

	public void setActivity_categoryid(String activity_categoryid) {
		this.activity_categoryid = activity_categoryid;
	}

	public void setActivity_description(String activity_description) {
		this.activity_description = activity_description;
	}

	public void setActivity_endtime(String activity_endtime) {
		this.activity_endtime = activity_endtime;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public void setActivity_mark(String activity_mark) {
		this.activity_mark = activity_mark;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public void setActivity_price(String activity_price) {
		this.activity_price = activity_price;
	}

	public void setActivity_productid(String activity_productid) {
		this.activity_productid = activity_productid;
	}

	public void setActivity_sortweight(String activity_sortweight) {
		this.activity_sortweight = activity_sortweight;
	}

	public void setActivity_status(String activity_status) {
		this.activity_status = activity_status;
	}

}
