/*
 * Holds one shop's full detail as plain fields with pass-through getters and setters. It is
 * Serializable, so an instance can go into an Intent extra or a Bundle and come back as a copy.
 * Every field is a primitive or a String, which keeps that working. No serialVersionUID is
 * declared, so the JVM computes one from the class shape, and adding, removing or retyping a field
 * changes it and makes earlier serialized copies unreadable.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

/**
 * A shop with its address, counts, deposit and the identity images sent when it was opened. shop_environments is a comma-separated list of image URLs.
 */
public class ShopDetailModel implements Serializable {
	int shop_id;
	/**
	 * The province and city ids and the labels at province_label and city_label are set
	 * separately, and nothing here keeps a label matching its id.
	 */
	int province_id;
	int city_id;
	int is_favor;
	int total_item;
	int total_sold;
	String shop_name;
	String shop_desc;
	String shop_image;
	/**
	 * Kept as one unsplit String; it stays null when the data has no value, so a reader must check
	 * it before splitting on commas.
	 */
	String shop_environments;
	String address;
	String province_label;
	String city_label;
	/**
	 * Stored as the data's text with no parsing or checking, so its format is whatever the server
	 * sends.
	 */
	String created_date;
	String user_name;
	String apply_shop_type;
	/**
	 * The four identity image fields are independent Strings, and this class requires none of
	 * them, so any may be null.
	 */
	String front_id_image;
	String back_id_image;
	String business_license;
	String hold_id_image;
	float deposit;

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getIs_favor() {
		return is_favor;
	}

	public void setIs_favor(int is_favor) {
		this.is_favor = is_favor;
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

	public String getShop_desc() {
		return shop_desc;
	}

	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}

	public String getShop_image() {
		return shop_image;
	}

	public void setShop_image(String shop_image) {
		this.shop_image = shop_image;
	}

	public String getShop_environments() {
		return shop_environments;
	}

	public void setShop_environments(String shop_environments) {
		this.shop_environments = shop_environments;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince_label() {
		return province_label;
	}

	public void setProvince_label(String province_label) {
		this.province_label = province_label;
	}

	public String getCity_label() {
		return city_label;
	}

	public void setCity_label(String city_label) {
		this.city_label = city_label;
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

	public String getApply_shop_type() {
		return apply_shop_type;
	}

	public void setApply_shop_type(String apply_shop_type) {
		this.apply_shop_type = apply_shop_type;
	}

	public String getFront_id_image() {
		return front_id_image;
	}

	public void setFront_id_image(String front_id_image) {
		this.front_id_image = front_id_image;
	}

	public String getBack_id_image() {
		return back_id_image;
	}

	public void setBack_id_image(String back_id_image) {
		this.back_id_image = back_id_image;
	}

	public String getBusiness_license() {
		return business_license;
	}

	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}

	public String getHold_id_image() {
		return hold_id_image;
	}

	public void setHold_id_image(String hold_id_image) {
		this.hold_id_image = hold_id_image;
	}

	public float getDeposit() {
		return deposit;
	}

	public void setDeposit(float deposit) {
		this.deposit = deposit;
	}
}
