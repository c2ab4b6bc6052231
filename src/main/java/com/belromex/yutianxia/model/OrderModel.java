/*
 * Holds one order line as plain fields, each with a getter and a setter that store and return the
 * value unchanged, with no checks. When filled through NSCallback's Gson parsing, each field takes
 * the JSON key of the same name, so renaming a field leaves it at its default of 0 or null.
 */
package com.belromex.yutianxia.model;

/**
 * An order row: its number, amount and goods.
 */
public class OrderModel {
	/**
	 * An unset int stays 0, so a 0 here cannot be told apart from an id the data really gave as 0.
	 */
	int order_id;
	int item_id;
	int item_number;
	int is_evaluate;
	String order_sn;
	String item_name;
	String item_img;
	float order_amount;
	float shop_price;

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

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

	public int getIs_evaluate() {
		return is_evaluate;
	}

	public void setIs_evaluate(int is_evaluate) {
		this.is_evaluate = is_evaluate;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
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

	public float getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(float order_amount) {
		this.order_amount = order_amount;
	}

	public float getShop_price() {
		return shop_price;
	}

	public void setShop_price(float shop_price) {
		this.shop_price = shop_price;
	}
}
