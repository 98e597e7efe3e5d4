/*
 * Receives one team's Chinese and English names and its second-category names from Gson, which
 * fills the fields by their exact names. A key missing from the reply leaves its field null, and
 * the getters return it unchanged.
 */
package com.lannotra.lannotra17dong.util.bean;

/**
 * One team of a club, as Gson reads it.
 */
public class Team {
	private String team_name_chs;
	private String team_name_eng;
	private String team_secondcategory_name_chs;
	private String team_secondcategory_name_eng;

	public String getTeam_name_chs() {
		return team_name_chs;
	}

	public String getTeam_name_eng() {
		return team_name_eng;
	}

	public String getTeam_secondcategory_name_chs() {
		return team_secondcategory_name_chs;
	}

	public String getTeam_secondcategory_name_eng() {
		return team_secondcategory_name_eng;
	}
}
