/*
 * Holds one scorer row as twelve strings. Getters cover the player id and names, team names, club
 * logo and goal count. The team id, countries and category names are set only.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One row of the scorer list.
 */
public class ShooterBean {
	private String playerId;
	/**
	 * Names come in Cn/En pairs, and each half is set on its own, so one half can be null while
	 * the other is filled.
	 */
	private String playerNameCn;
	private String playerNameEn;
	private String teamId;
	private String teamNameCn;
	private String teamNameEn;
	private String clubLogo;
	private String countryCn;
	private String countryEn;
	private String categoryNameCn;
	private String categoryNameEn;
	/**
	 * The goal count is text, so ranking rows by it needs a numeric parse; as strings, "10" sorts
	 * before "9".
	 */
	private String goalCount;

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerNameCn() {
		return playerNameCn;
	}

	public void setPlayerNameCn(String playerNameCn) {
		this.playerNameCn = playerNameCn;
	}

	public String getPlayerNameEn() {
		return playerNameEn;
	}

	public void setPlayerNameEn(String playerNameEn) {
		this.playerNameEn = playerNameEn;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamNameCn() {
		return teamNameCn;
	}

	public void setTeamNameCn(String teamNameCn) {
		this.teamNameCn = teamNameCn;
	}

	public String getTeamNameEn() {
		return teamNameEn;
	}

	public void setTeamNameEn(String teamNameEn) {
		this.teamNameEn = teamNameEn;
	}

	public String getClubLogo() {
		return clubLogo;
	}

	public void setClubLogo(String clubLogo) {
		this.clubLogo = clubLogo;
	}

	public void setCountryCn(String countryCn) {
		this.countryCn = countryCn;
	}

	public void setCountryEn(String countryEn) {
		this.countryEn = countryEn;
	}

	public void setCategoryNameCn(String categoryNameCn) {
		this.categoryNameCn = categoryNameCn;
	}

	public void setCategoryNameEn(String categoryNameEn) {
		this.categoryNameEn = categoryNameEn;
	}

	public String getGoalCount() {
		return goalCount;
	}

	public void setGoalCount(String goalCount) {
		this.goalCount = goalCount;
	}
}
