/*
 * Holds one bargained item as ints, Strings and a float price, with a plain getter and setter per
 * field and no checks.
 */
package com.belromex.yutianxia.model;

/**
 * An item the user has bargained on, with its stock and favourite state.
 */
public class BargainInfo {
	int item_id;
	int shop_id;
	int item_number;
	int favourite_number;
	/**
	 * is_favor and is_finish are ints, not booleans. A field that is never set reads 0, the same
	 * as an explicit 0, so a missing value cannot be told apart from a real one.
	 */
	int is_favor;
	int is_finish;
	String item_name;
	String item_img;
	/**
	 * shop_price is a float, so it holds about seven significant digits, and sums of several
	 * prices can pick up small rounding errors.
	 */
	float shop_price;

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public int getItem_number() {
		return item_number;
	}

	public void setItem_number(int item_number) {
		this.item_number = item_number;
	}

	public int getFavourite_number() {
		return favourite_number;
	}

	public void setFavourite_number(int favourite_number) {
		this.favourite_number = favourite_number;
	}

	public int getIs_favor() {
		return is_favor;
	}

	public void setIs_favor(int is_favor) {
		this.is_favor = is_favor;
	}

	public int getIs_finish() {
		return is_finish;
	}

	public void setIs_finish(int is_finish) {
		this.is_finish = is_finish;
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
}
