/*
 * Holds an item's id, name and image together with three float prices and a com_status String,
 * each with a plain getter and setter. Nothing here derives one price from another.
 */
package com.belromex.yutianxia.model;

public class MyAuctionModel {
	int item_id;
	String item_name;
	String item_img;
	/**
	 * A float keeps about seven significant digits, so a price of 12345678.9 is stored as
	 * 12345679.0. Each price starts at 0.0f.
	 */
	float fixed_price;
	float current_auction_price;
	float add_price;
	/**
	 * com_status is free text, and the setter enforces no set of allowed values.
	 */
	String com_status;// 本次竞拍状态
	
	public int getItem_id() {
		return item_id;
	}
	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}
	public String getItem_name() {
		return item_name;
	}
	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
	public String getCom_status() {
		return com_status;
	}
	public void setCom_status(String com_status) {
		this.com_status = com_status;
	}
	public float getFixed_price() {
		return fixed_price;
	}
	public void setFixed_price(float fixed_price) {
		this.fixed_price = fixed_price;
	}
	public String getItem_img() {
		return item_img;
	}
	public void setItem_img(String item_img) {
		this.item_img = item_img;
	}
	public float getCurrent_auction_price() {
		return current_auction_price;
	}
	public void setCurrent_auction_price(float current_auction_price) {
		this.current_auction_price = current_auction_price;
	}

	public float getAdd_price() {
		return add_price;
	}
	public void setAdd_price(float add_price) {
		this.add_price = add_price;
	}
	
	
	
	
}
