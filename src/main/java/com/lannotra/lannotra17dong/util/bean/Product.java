/*
 * Receives one product of the list reply through Gson, which fills the private fields directly;
 * there are no setters. Code reads the values back through the getters. Prices stay as text, while
 * id, type, vendor, points, flags and distance are typed values.
 */
package com.lannotra.lannotra17dong.util.bean;

import java.util.List;

/**
 * One product of the product list, as Gson reads it from the reply.
 */
public class Product {
	private int product_id;
	private int product_type;
	private int product_vendorid;
	private String product_name;
	private String product_avatar;
	/**
	 * The prices are text, so they keep whatever form the reply sends and must be parsed before
	 * any arithmetic or sort by value.
	 */
	private String product_price;
	private String product17dongprice;
	private String productmarketprice;
	/**
	 * A numeric key missing from the reply leaves the int at 0; a missing flag leaves the boolean
	 * false.
	 */
	private int productpoints;
	private boolean producthascoupon;
	private boolean producthaspromotion;
	private String product_auditfailreason;
	private String product_couponwhenorder;
	private String product_travelstartplace;
	/**
	 * When the reply has no distance it stays 0.0, the same value as a product at distance zero.
	 */
	private double productdistance;

	public int getProduct_id() {
		return product_id;
	}

	public int getProduct_type() {
		return product_type;
	}

	public int getProduct_vendorid() {
		return product_vendorid;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_avatar() {
		return product_avatar;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getProduct17dongprice() {
		return product17dongprice;
	}

	public String getProductmarketprice() {
		return productmarketprice;
	}

	public int getProductpoints() {
		return productpoints;
	}

	public boolean isProducthascoupon() {
		return producthascoupon;
	}

	public boolean isProducthaspromotion() {
		return producthaspromotion;
	}

	public String getProduct_auditfailreason() {
		return product_auditfailreason;
	}

	public String getProduct_couponwhenorder() {
		return product_couponwhenorder;
	}

	public String getProduct_travelstartplace() {
		return product_travelstartplace;
	}

	public double getProductdistance() {
		return productdistance;
	}
}
