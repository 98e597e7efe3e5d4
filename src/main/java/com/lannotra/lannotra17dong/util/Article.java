/*
 * Holds one article's fields: every field but articleId has a getter and a setter, while articleId
 * can only be set in this class.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One article of a topic list.
 */
public class Article {
	private String articleId;
	private String title;
	private String publisher;
	/**
	 * The publish time is kept as text and never parsed here, so any formatting is left to the
	 * caller.
	 */
	private String publishTime;
	private String avatar;
	private String content;

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
