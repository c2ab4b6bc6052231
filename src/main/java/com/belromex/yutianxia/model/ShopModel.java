/*
 * Holds one shop as a list row with pass-through getters and setters. Its fields are a subset of
 * ShopDetailModel's, with the same names and types.
 */
package com.belromex.yutianxia.model;

/**
 * A shop row: name, logo, counts and deposit (0 means unpaid).
 */
public class ShopModel {
	int shop_id;
	int total_item;
	int total_sold;
	String shop_name;
	String shop_image;
	/**
	 * Unlike ShopDetailModel this class is not Serializable, so a row cannot be put in an Intent
	 * as a Serializable extra without changing it.
	 */
	float deposit;

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public int getTotal_item() {
		return total_item;
	}

	public void setTotal_item(int total_item) {
		this.total_item = total_item;
	}

	public int getTotal_sold() {
		return total_sold;
	}

	public void setTotal_sold(int total_sold) {
		this.total_sold = total_sold;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_image() {
		return shop_image;
	}

	public void setShop_image(String shop_image) {
		this.shop_image = shop_image;
	}

	public float getDeposit() {
		return deposit;
	}

	public void setDeposit(float deposit) {
		this.deposit = deposit;
	}
}
