/*
 * Holds one team's table row as sixteen strings that are set one by one. Getters cover the club
 * logo, both names and the win, equal, lose and integration counts. Nothing is totalled or derived
 * here, and each count is stored exactly as given.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One team row of the league table.
 */
public class EventItem {
	/**
	 * Team, club and both category ids are plain strings, so comparing rows must use equals rather
	 * than ==.
	 */
	private String teamId;
	private String teamClubId;
	private String teamClubLogo;
	private String teamNameChs;
	private String teamNameEng;
	private String teamFirstCategoryId;
	private String teamSecondCategoryId;
	private String teamSecondCategoryNameChs;
	private String teamSecondCategoryNameEng;
	/**
	 * Counts arrive as strings, so sorting rows by them needs parsing first; compared as text,
	 * "10" sorts before "9".
	 */
	private String teamWinCount;
	private String teamEqualCount;
	private String teamLoseCount;
	/**
	 * No relation among these three goal counts is enforced or computed here. Each one holds only
	 * its own setter's value.
	 */
	private String teamIngoalCount;
	private String teamOutgoalCount;
	private String teamWingoalCount;
	/**
	 * Stored independently of the win, equal and lose counts; nothing here recomputes it when
	 * those change.
	 */
	private String teamIntegrationCount;

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setTeamClubId(String teamClubId) {
		this.teamClubId = teamClubId;
	}

	public String getTeamClubLogo() {
		return teamClubLogo;
	}

	public void setTeamClubLogo(String teamClubLogo) {
		this.teamClubLogo = teamClubLogo;
	}

	public String getTeamNameChs() {
		return teamNameChs;
	}

	public void setTeamNameChs(String teamNameChs) {
		this.teamNameChs = teamNameChs;
	}

	public String getTeamNameEng() {
		return teamNameEng;
	}

	public void setTeamNameEng(String teamNameEng) {
		this.teamNameEng = teamNameEng;
	}

	public void setTeamFirstCategoryId(String teamFirstCategoryId) {
		this.teamFirstCategoryId = teamFirstCategoryId;
	}

	public void setTeamSecondCategoryId(String teamSecondCategoryId) {
		this.teamSecondCategoryId = teamSecondCategoryId;
	}

	public void setTeamSecondCategoryNameChs(String teamSecondCategoryNameChs) {
		this.teamSecondCategoryNameChs = teamSecondCategoryNameChs;
	}

	public void setTeamSecondCategoryNameEng(String teamSecondCategoryNameEng) {
		this.teamSecondCategoryNameEng = teamSecondCategoryNameEng;
	}

	public String getTeamWinCount() {
		return teamWinCount;
	}

	public void setTeamWinCount(String teamWinCount) {
		this.teamWinCount = teamWinCount;
	}

	public String getTeamEqualCount() {
		return teamEqualCount;
	}

	public void setTeamEqualCount(String teamEqualCount) {
		this.teamEqualCount = teamEqualCount;
	}

	public String getTeamLoseCount() {
		return teamLoseCount;
	}

	public void setTeamLoseCount(String teamLoseCount) {
		this.teamLoseCount = teamLoseCount;
	}

	public void setTeamIngoalCount(String teamIngoalCount) {
		this.teamIngoalCount = teamIngoalCount;
	}

	public void setTeamOutgoalCount(String teamOutgoalCount) {
		this.teamOutgoalCount = teamOutgoalCount;
	}

	public void setTeamWingoalCount(String teamWingoalCount) {
		this.teamWingoalCount = teamWingoalCount;
	}

	public String getTeamIntegrationCount() {
		return teamIntegrationCount;
	}

	public void setTeamIntegrationCount(String teamIntegrationCount) {
		this.teamIntegrationCount = teamIntegrationCount;
	}
}
