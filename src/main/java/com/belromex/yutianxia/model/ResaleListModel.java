/*
 * Holds one resale goods row as plain fields with pass-through getters and setters; Gson fills
 * each field from the JSON key of the same name.
 */
package com.belromex.yutianxia.model;

/**
 * A goods item offered for resale.
 */
public class ResaleListModel {
	int item_id;
	int item_number;
	String item_name;
	String item_img;
	float shop_price;
	/**
	 * distributePrice is camelCase unlike its neighbours, so its JSON key must match that exact
	 * spelling; nothing here derives it from shop_price or ties the two together.
	 */
	float distributePrice;

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public int getItem_number() {
		return item_number;
	}

	public void setItem_number(int item_number) {
		this.item_number = item_number;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_img() {
		return item_img;
	}

	public void setItem_img(String item_img) {
		this.item_img = item_img;
	}

	public float getShop_price() {
		return shop_price;
	}

	public void setShop_price(float shop_price) {
		this.shop_price = shop_price;
	}

	public float getDistributePrice() {
		return distributePrice;
	}

	public void setDistributePrice(float distributePrice) {
		this.distributePrice = distributePrice;
	}
}
