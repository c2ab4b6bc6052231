/*
 * Holds one price range option as plain fields with pass-through getters and setters.
 */
package com.belromex.yutianxia.model;

/**
 * A price range choice; a bound of 0 means unset.
 */
public class PriceModel {
	/**
	 * Nothing checks that min_price is below max_price, so a caller comparing them must allow for
	 * either bound being 0.
	 */
	int min_price;
	int max_price;
	String price_name;
	String price_desc;
	String price_image;

	public int getMin_price() {
		return min_price;
	}

	public void setMin_price(int min_price) {
		this.min_price = min_price;
	}

	public int getMax_price() {
		return max_price;
	}

	public void setMax_price(int max_price) {
		this.max_price = max_price;
	}

	public String getPrice_name() {
		return price_name;
	}

	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}

	public String getPrice_desc() {
		return price_desc;
	}

	public void setPrice_desc(String price_desc) {
		this.price_desc = price_desc;
	}

	public String getPrice_image() {
		return price_image;
	}

	public void setPrice_image(String price_image) {
		this.price_image = price_image;
	}
}
