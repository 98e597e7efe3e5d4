/*
 * Holds one points entry: an int amount, a pay time and description kept as text, and an int
 * product id, each behind a getter/setter pair.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;

/**
 * 积分数据对应的pojo类
 *
 */

public class Integral implements Serializable{

	/**
	 * Fixed id, so serialized copies keep the same id when fields change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when unset, which is indistinguishable from a stored zero.
	 */
	private int points;
	private String preorder_paytime;
	private String preorder_points_description;
	private int preorder_productid;

	public int getPoints() {
		return points;
	}
	public String getPreorder_paytime() {
		return preorder_paytime;
	}
	public String getPreorder_points_description() {
		return preorder_points_description;
	}
	public int getPreorder_productid() {
		return preorder_productid;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public void setPreorder_paytime(String preorder_paytime) {
		this.preorder_paytime = preorder_paytime;
	}
	public void setPreorder_points_description(String preorder_points_description) {
		this.preorder_points_description = preorder_points_description;
	}
	public void setPreorder_productid(int preorder_productid) {
		this.preorder_productid = preorder_productid;
	}

}
