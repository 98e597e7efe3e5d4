/*
 * Carries one city's weather readings as strings filled through setters. City, temperature, aqi
 * and avatar have getters; pm25 and updateTime can be written but not read back from this class.
 */
package com.lannotra.lannotra17dong.util;

/**
 * The weather of a match city.
 */
public class WeatherItem {
	private String city;
	/**
	 * Kept as text, so any unit or sign arrives in whatever form the setter was given.
	 */
	private String temperature;
	private String aqi;
	private String pm25;
	private String avatar;
	private String updateTime;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
