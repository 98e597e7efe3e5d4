/*
 * Carries one match as twenty-five strings written by setters. The main and secondary team each
 * get a mirrored block of id, avatar, goal, goal count and Chs/Eng name. Getters exist only for
 * the date, time, both cities, both goals and the four team names, so those are the values
 * readable from this class. No value is parsed or checked, so any field stays null until its
 * setter runs.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One match of the league agenda.
 */
public class CompetitionItem {
	private String competitionId;
	/**
	 * Date and time are separate strings with no enforced format. A caller that needs one point in
	 * time must join and parse the two itself.
	 */
	private String matchDate;
	private String matchTime;
	private String status;
	/**
	 * The today flag and the day offset are held as text with no defined allowed values, so
	 * callers compare strings rather than booleans or ints.
	 */
	private String isToday;
	private String days2Today;
	private String stadiumId;
	/**
	 * City, first category and second category each come as an independent Chs/Eng pair. Setting
	 * one half never fills the other, so a missing translation stays null.
	 */
	private String cityChs;
	private String cityEng;
	private String firstCategoryNameChs;
	private String firstCategoryNameEng;
	private String secondCategoryNameChs;
	private String secondCategoryNameEng;
	/**
	 * Main-team block. The secondary-team block below uses the same six suffixes, so a change on
	 * one side should be mirrored on the other.
	 */
	private String mainTeamId;
	private String mainTeamAvatar;
	/**
	 * Goal and goal count are two separate strings and no rule ties them together. Each holds only
	 * what its setter was given, so a score of 2 arrives as "2".
	 */
	private String mainTeamGoal;
	private String mainTeamGoalCount;
	private String mainTeamNameChs;
	private String mainTeamNameEng;
	private String secondaryTeamId;
	private String secondaryTeamAvatar;
	private String secondaryTeamGoal;
	private String secondaryTeamGoalCount;
	private String secondaryTeamNameChs;
	private String secondaryTeamNameEng;

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public String getMatchDate() {
		return matchDate;
	}

	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}

	public String getMatchTime() {
		return matchTime;
	}

	public void setMatchTime(String matchTime) {
		this.matchTime = matchTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIsToday(String isToday) {
		this.isToday = isToday;
	}

	public void setDays2Today(String days2Today) {
		this.days2Today = days2Today;
	}

	public void setStadiumId(String stadiumId) {
		this.stadiumId = stadiumId;
	}

	public String getCityChs() {
		return cityChs;
	}

	public void setCityChs(String cityChs) {
		this.cityChs = cityChs;
	}

	public String getCityEng() {
		return cityEng;
	}

	public void setCityEng(String cityEng) {
		this.cityEng = cityEng;
	}

	public void setFirstCategoryNameChs(String firstCategoryNameChs) {
		this.firstCategoryNameChs = firstCategoryNameChs;
	}

	public void setFirstCategoryNameEng(String firstCategoryNameEng) {
		this.firstCategoryNameEng = firstCategoryNameEng;
	}

	public void setSecondCategoryNameChs(String secondCategoryNameChs) {
		this.secondCategoryNameChs = secondCategoryNameChs;
	}

	public void setSecondCategoryNameEng(String secondCategoryNameEng) {
		this.secondCategoryNameEng = secondCategoryNameEng;
	}

	public void setMainTeamId(String mainTeamId) {
		this.mainTeamId = mainTeamId;
	}

	public void setMainTeamAvatar(String mainTeamAvatar) {
		this.mainTeamAvatar = mainTeamAvatar;
	}

	public String getMainTeamGoal() {
		return mainTeamGoal;
	}

	public void setMainTeamGoal(String mainTeamGoal) {
		this.mainTeamGoal = mainTeamGoal;
	}

	public void setMainTeamGoalCount(String mainTeamGoalCount) {
		this.mainTeamGoalCount = mainTeamGoalCount;
	}

	public String getMainTeamNameChs() {
		return mainTeamNameChs;
	}

	public void setMainTeamNameChs(String mainTeamNameChs) {
		this.mainTeamNameChs = mainTeamNameChs;
	}

	public String getMainTeamNameEng() {
		return mainTeamNameEng;
	}

	public void setMainTeamNameEng(String mainTeamNameEng) {
		this.mainTeamNameEng = mainTeamNameEng;
	}

	public void setSecondaryTeamId(String secondaryTeamId) {
		this.secondaryTeamId = secondaryTeamId;
	}

	public void setSecondaryTeamAvatar(String secondaryTeamAvatar) {
		this.secondaryTeamAvatar = secondaryTeamAvatar;
	}

	public String getSecondaryTeamGoal() {
		return secondaryTeamGoal;
	}

	public void setSecondaryTeamGoal(String secondaryTeamGoal) {
		this.secondaryTeamGoal = secondaryTeamGoal;
	}

	public void setSecondaryTeamGoalCount(String secondaryTeamGoalCount) {
		this.secondaryTeamGoalCount = secondaryTeamGoalCount;
	}

	public String getSecondaryTeamNameChs() {
		return secondaryTeamNameChs;
	}

	public void setSecondaryTeamNameChs(String secondaryTeamNameChs) {
		this.secondaryTeamNameChs = secondaryTeamNameChs;
	}

	public String getSecondaryTeamNameEng() {
		return secondaryTeamNameEng;
	}

	public void setSecondaryTeamNameEng(String secondaryTeamNameEng) {
		this.secondaryTeamNameEng = secondaryTeamNameEng;
	}
}
