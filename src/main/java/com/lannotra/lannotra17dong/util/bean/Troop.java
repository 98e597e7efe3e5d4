/*
 * Receives one club's id, avatar and Chinese and English names from Gson by exact field name. The
 * fixed serialVersionUID keeps a serialized copy readable after compatible changes to the class.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;

/**
 * One club of the club list, as Gson reads it.
 */
public class Troop implements Serializable {
	private static final long serialVersionUID = 1L;
	private String club_id;
	private String club_avatar;
	private String club_name_chs;
	private String club_name_eng;

	public String getClub_id() {
		return club_id;
	}

	public String getClub_avatar() {
		return club_avatar;
	}

	public String getClub_name_chs() {
		return club_name_chs;
	}

	public String getClub_name_eng() {
		return club_name_eng;
	}
}
