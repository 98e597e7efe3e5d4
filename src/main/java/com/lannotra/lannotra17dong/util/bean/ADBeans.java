/*
 * Holds one record's values in private fields, each behind a plain getter/setter pair with no
 * checks and no logic linking fields. The class is Serializable with a fixed serialVersionUID.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;

public class ADBeans implements Serializable{
	/**
	 * Fixed at 1, so Java serialization does not compute an id from the class shape. Adding or
	 * removing fields keeps this id, and default serialization then matches fields by name.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The int fields start at 0 and the String fields start at null when never set. A 0 read back
	 * cannot be told apart from an unset value.
	 */
	private int ads_auditstate;
	private String ads_avatar;
	private int ads_categoryid;
	private String ads_externalurl;
	private int ads_id;
	private int ads_platform;
	private int ads_position;
	private int ads_publisherid;
	private int ads_sortweight;
	public int getAds_auditstate() {
		return ads_auditstate;
	}
	public String getAds_avatar() {
		return ads_avatar;
	}
	public int getAds_categoryid() {
		return ads_categoryid;
	}
	public String getAds_externalurl() {
		return ads_externalurl;
	}
	public int getAds_id() {
		return ads_id;
	}
	public int getAds_platform() {
		return ads_platform;
	}
	public int getAds_position() {
		return ads_position;
	}
	public int getAds_publisherid() {
		return ads_publisherid;
	}
	public int getAds_sortweight() {
		return ads_sortweight;
	}
	public void setAds_auditstate(int ads_auditstate) {
		this.ads_auditstate = ads_auditstate;
	}
	public void setAds_avatar(String ads_avatar) {
		this.ads_avatar = ads_avatar;
	}
	public void setAds_categoryid(int ads_categoryid) {
		this.ads_categoryid = ads_categoryid;
	}
	public void setAds_externalurl(String ads_externalurl) {
		this.ads_externalurl = ads_externalurl;
	}
	public void setAds_id(int ads_id) {
		this.ads_id = ads_id;
	}
	public void setAds_platform(int ads_platform) {
		this.ads_platform = ads_platform;
	}
	public void setAds_position(int ads_position) {
		this.ads_position = ads_position;
	}
	public void setAds_publisherid(int ads_publisherid) {
		this.ads_publisherid = ads_publisherid;
	}
	public void setAds_sortweight(int ads_sortweight) {
		this.ads_sortweight = ads_sortweight;
	}
	

	
}
