/*
 * Groups fifteen String fields, each with a plain getter and setter and no parsing or validation.
 * They are the cat_name, mat_name and thm_name labels, item sizes and weight, a price range, and
 * shop, consignee, date and person names.
 */
package com.belromex.yutianxia.model;

public class BuyHelperModel {

	String cat_name;
	String mat_name;
	String thm_name;
	/**
	 * Dimensions and weight are kept as text, so any number format or unit suffix passes through
	 * unchanged, and any arithmetic must parse them first.
	 */
	String item_height;
	String item_width;
	String item_length;
	String item_weight;
	
	/**
	 * The price bounds are Strings as well, and compared as text "100" sorts before "20", so a
	 * numeric range check must parse them. Nothing here checks that min_price is not above
	 * max_price.
	 */
	String min_price;
	String max_price;
	
	String shop_name;
	String consignee;
	/**
	 * created_date is an opaque String; no format is imposed or parsed, and like every field here
	 * it is null until set.
	 */
	String created_date;
	String user_name;
	String moral_name;
	String master_name;
	
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getMat_name() {
		return mat_name;
	}
	public void setMat_name(String mat_name) {
		this.mat_name = mat_name;
	}
	public String getThm_name() {
		return thm_name;
	}
	public void setThm_name(String thm_name) {
		this.thm_name = thm_name;
	}
	public String getItem_height() {
		return item_height;
	}
	public void setItem_height(String item_height) {
		this.item_height = item_height;
	}
	public String getItem_width() {
		return item_width;
	}
	public void setItem_width(String item_width) {
		this.item_width = item_width;
	}
	public String getItem_length() {
		return item_length;
	}
	public void setItem_length(String item_length) {
		this.item_length = item_length;
	}
	public String getItem_weight() {
		return item_weight;
	}
	public void setItem_weight(String item_weight) {
		this.item_weight = item_weight;
	}
	public String getMin_price() {
		return min_price;
	}
	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
	public String getMax_price() {
		return max_price;
	}
	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getCreated_date() {
		return created_date;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getMoral_name() {
		return moral_name;
	}
	public void setMoral_name(String moral_name) {
		this.moral_name = moral_name;
	}
	public String getMaster_name() {
		return master_name;
	}
	public void setMaster_name(String master_name) {
		this.master_name = master_name;
	}
	
	
}
