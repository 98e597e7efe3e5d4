/*
 * Holds one message as string fields written through setters. Id, title, type, send time, content
 * and editable have getters. Publisher, state, receiver, external URL and external product id can
 * only be set here.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One message. editable is "true" while the list shows its check boxes.
 */
public class XinxiBean {
	private String messageId;
	private String messageTitle;
	private String messageType;
	private String messagePublisher;
	private String messageState;
	private String receiver;
	private String sendTime;
	private String content;
	/**
	 * A String rather than a boolean, so a check against "true" with equals is case-sensitive, and
	 * a null value matches neither state.
	 */
	private String editable;
	private String externalUrl;
	private String externalProductId;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setMessagePublisher(String messagePublisher) {
		this.messagePublisher = messagePublisher;
	}

	public void setMessageState(String messageState) {
		this.messageState = messageState;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEditable() {
		return editable;
	}

	/**
	 * Takes any text; only the exact string "true" means the check boxes are showing.
	 */
	public void setEditable(String editable) {
		this.editable = editable;
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}

	public void setExternalProductId(String externalProductId) {
		this.externalProductId = externalProductId;
	}
}
