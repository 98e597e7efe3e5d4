/*
 * Holds one image record whose avatar list also feeds a derived display URL. setImage_avatar
 * stores the list and, when it is non-empty, copies its first element into displayPicUrl through
 * setDisplayPicUrl. The other fields are plain getter/setter pairs.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Raw ArrayList, so element types are not checked at compile time. setImage_avatar casts
	 * element 0 to String and throws ClassCastException if it holds another type.
	 */
	private ArrayList image_avatar;
	private int image_categoryid;
	private int image_id;
	private int image_sortweight;
	private String image_title_chs;
	private String image_title_eng;
	/**
	 * 用于显示的图片url，取image_avatar中的第一张
	 */
	private String displayPicUrl;
	
	
	public String getDisplayPicUrl() {
		return displayPicUrl;
	}
	public ArrayList getImage_avatar() {
		return image_avatar;
	}
	public int getImage_categoryid() {
		return image_categoryid;
	}
	public int getImage_id() {
		return image_id;
	}
	public int getImage_sortweight() {
		return image_sortweight;
	}
	public String getImage_title_chs() {
		return image_title_chs;
	}
	public String getImage_title_eng() {
		return image_title_eng;
	}
	public void setDisplayPicUrl(String displayPicUrl) {
		this.displayPicUrl = displayPicUrl;
	}
	/**
	 * A null or empty list leaves displayPicUrl unchanged rather than clearing it. Setting
	 * ["a.jpg","b.jpg"] and then an empty list still gives getDisplayPicUrl "a.jpg". Later changes
	 * to the same list object do not update displayPicUrl.
	 */
	public void setImage_avatar(ArrayList image_avatar) {
		this.image_avatar = image_avatar;
		if(image_avatar != null && image_avatar.size()>0){
			setDisplayPicUrl((String) image_avatar.get(0));
		}
	}
	public void setImage_categoryid(int image_categoryid) {
		this.image_categoryid = image_categoryid;
	}
	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}
	public void setImage_sortweight(int image_sortweight) {
		this.image_sortweight = image_sortweight;
	}
	public void setImage_title_chs(String image_title_chs) {
		this.image_title_chs = image_title_chs;
	}
	public void setImage_title_eng(String image_title_eng) {
		this.image_title_eng = image_title_eng;
	}
	


}
