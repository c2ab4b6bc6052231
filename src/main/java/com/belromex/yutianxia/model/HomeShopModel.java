/*
 * Holds one shop's id, name and image String with a plain getter and setter each. shop_id reads 0
 * and the Strings read null until set.
 */
package com.belromex.yutianxia.model;

/**
 * A recommended shop on the home page.
 */
public class HomeShopModel {
	int shop_id;
	String shop_name;
	String shop_image;

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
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
}
