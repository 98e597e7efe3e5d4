/*
 * Holds a session's id, full price and people cap as setter-filled strings. The cap must be parsed
 * before any head count is compared with it.
 */
package com.lannotra.lannotra17dong.util;

/**
 * The session of an order form.
 */
public class SceneInfo {
	private String sceneId;
	private String fullPrice;
	private String maxPeople;

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}

	public void setMaxPeople(String maxPeople) {
		this.maxPeople = maxPeople;
	}
}
