/*
 * Holds one option of a vote as plain fields, each written through its own setter. Every scalar
 * field is a String and avatarList is a raw List, so nothing here checks a value's format or an
 * element's type. Only title, description, avatar and result have getters to read them back.
 */
package com.lannotra.lannotra17dong.util;

import java.util.List;

/**
 * One option of a vote.
 */
public class VoteOptionItem {
	private String id;
	private String voteId;
	private String title;
	private String description;
	private String avatar;
	/**
	 * Raw List: any element type is accepted, so a reader has to cast each element itself.
	 */
	private List avatarList;
	private String video;
	private String result;
	private String sortWeight;
	private String reserve1;
	private String reserve2;
	/**
	 * Kept as text like the other counts here, so a caller that adds or compares vote totals must
	 * parse it first; null stays null.
	 */
	private String totalVoteTimes;
	private String userAlreadyVoted;

	public void setId(String id) {
		this.id = id;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatarList(List avatarList) {
		this.avatarList = avatarList;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSortWeight(String sortWeight) {
		this.sortWeight = sortWeight;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	public void setTotalVoteTimes(String totalVoteTimes) {
		this.totalVoteTimes = totalVoteTimes;
	}

	public void setUserAlreadyVoted(String userAlreadyVoted) {
		this.userAlreadyVoted = userAlreadyVoted;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getResult() {
		return result;
	}
}
