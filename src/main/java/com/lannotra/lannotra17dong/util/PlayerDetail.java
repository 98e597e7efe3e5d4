/*
 * Holds one player as ten setter-filled strings. They are laid out as two ids, then names, club
 * names and countries as Chs/Eng pairs, then two category names.
 */
package com.lannotra.lannotra17dong.util;

/**
 * A player of the scorer detail screen.
 */
public class PlayerDetail {
	/**
	 * Player and team ids are separate fields, and nothing checks that they match the club names
	 * below.
	 */
	private String playerId;
	private String teamId;
	private String nameChs;
	private String nameEng;
	private String clubNameChs;
	private String clubNameEng;
	private String countryChs;
	private String countryEng;
	/**
	 * Unlike the paired fields above, each category has a single name with no Chs or Eng variant.
	 */
	private String firstCategoryName;
	private String secondCategoryName;

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setNameChs(String nameChs) {
		this.nameChs = nameChs;
	}

	public void setNameEng(String nameEng) {
		this.nameEng = nameEng;
	}

	public void setClubNameChs(String clubNameChs) {
		this.clubNameChs = clubNameChs;
	}

	public void setClubNameEng(String clubNameEng) {
		this.clubNameEng = clubNameEng;
	}

	public void setCountryChs(String countryChs) {
		this.countryChs = countryChs;
	}

	public void setCountryEng(String countryEng) {
		this.countryEng = countryEng;
	}

	public void setFirstCategoryName(String firstCategoryName) {
		this.firstCategoryName = firstCategoryName;
	}

	public void setSecondCategoryName(String secondCategoryName) {
		this.secondCategoryName = secondCategoryName;
	}
}
