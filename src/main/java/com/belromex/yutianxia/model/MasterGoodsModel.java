/*
 * Carries a large set of item fields, with plain getters and setters and no computation between
 * them: ids, names, media strings, sizes, several float prices, counts and int flags. The fields
 * are package-private, so other classes in this package can read and write them without the
 * accessors. The class implements Serializable without a serialVersionUID, so the runtime derives
 * one from the field layout, and adding, removing or retyping a field changes it.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class MasterGoodsModel implements Serializable {

	/**
	 * An unset int reads 0, so an item_id of 0 cannot be told apart from one that was never set.
	 */
	int item_id;

	/**
	 * masterId and master_id are two separate fields with separate accessors. Setting one does not
	 * update the other, so code must read the same one it wrote.
	 */
	int masterId;
	String item_desc;
	String created_date;
	String item_name;
	/**
	 * The image and video are kept as plain Strings with no format check, and they are null until
	 * set.
	 */
	String item_img;
	String item_video;
	String type;
	/**
	 * select uses the boolean accessor isSelect rather than getSelect, and it starts false.
	 */
	boolean select;

	/**
	 * invalid_date is a long whose unit is not fixed by this class. Its getter and setter are
	 * declared apart from each other.
	 */
	long invalid_date;
	int mat_id;
	int cat_id;
	int thm_id;
	int item_number;
	/**
	 * Prices are floats with about seven significant digits, so 12345678.9 becomes 12345679.0.
	 * None of shop_price, distributePrice, fixed_price, current_auction_price, add_price or
	 * originPrice is computed from another here.
	 */
	float shop_price;
	float distributePrice;
	int shop_id;
	int favourite_number;
	/**
	 * These flags are ints rather than booleans, so the setters accept any int and callers decide
	 * which values mean yes. Each reads 0 until set.
	 */
	int is_owner;
	int is_favor;
	int is_bargain; // 是否有正在进行的议价
	/**
	 * bargain_id is a String, while item_id and the other ids in this class are ints.
	 */
	String bargain_id;
	int is_finish;

	/**
	 * Sizes and weight are Strings, so any text passes through and arithmetic on them must parse
	 * them first.
	 */
	String item_length;
	String item_width;
	String item_height;
	String item_weight;
	float fixed_price;
	float current_auction_price;
	/**
	 * auction_is_finish is separate from is_finish above, and each is set on its own.
	 */
	int auction_is_finish;
	float add_price;

	/**
	 * These names sit alongside the matching ids (mat_id, thm_id, cat_id, moral_id, master_id),
	 * but nothing keeps a name in step with its id.
	 */
	String mat_name;
	String thm_name;
	String cat_name;
	String user_name;
	int item_views; // 浏览量
	int moral_id;
	int master_id;
	String moral_name;
	String master_name;
	/**
	 * originPrice and nice_number use different naming from each other and from the fields around
	 * them. Their accessors follow each field's own spelling, so renaming a field means renaming
	 * its accessors to match.
	 */
	float originPrice;
	int nice_number;

	public long getInvalid_date() {
		return invalid_date;
	}

	public int getMasterId() {
		return masterId;
	}

	public void setMasterId(int masterId) {
		this.masterId = masterId;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setInvalid_date(long invalid_date) {
		this.invalid_date = invalid_date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getCreated_date() {
		return created_date;
	}

	/**
	 * The distributePrice accessors sit between getCreated_date and setCreated_date. The order of
	 * the methods has no effect on behaviour.
	 */
	public float getDistributePrice() {
		return distributePrice;
	}

	public void setDistributePrice(float distributePrice) {
		this.distributePrice = distributePrice;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public String getItem_desc() {
		return item_desc;
	}

	public void setItem_desc(String item_desc) {
		this.item_desc = item_desc;
	}

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public String getItem_img() {
		return item_img;
	}

	public void setItem_img(String item_img) {
		this.item_img = item_img;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public int getItem_number() {
		return item_number;
	}

	public void setItem_number(int item_number) {
		this.item_number = item_number;
	}

	public String getItem_video() {
		return item_video;
	}

	public void setItem_video(String item_video) {
		this.item_video = item_video;
	}

	public int getMat_id() {
		return mat_id;
	}

	public void setMat_id(int mat_id) {
		this.mat_id = mat_id;
	}

	public int getThm_id() {
		return thm_id;
	}

	public void setThm_id(int thm_id) {
		this.thm_id = thm_id;
	}

	public String getThm_name() {
		return thm_name;
	}

	public void setThm_name(String thm_name) {
		this.thm_name = thm_name;
	}

	public String getMat_name() {
		return mat_name;
	}

	public void setMat_name(String mat_name) {
		this.mat_name = mat_name;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public float getShop_price() {
		return shop_price;
	}

	public void setShop_price(float shop_price) {
		this.shop_price = shop_price;
	}

	public int getFavourite_number() {
		return favourite_number;
	}

	public void setFavourite_number(int favourite_number) {
		this.favourite_number = favourite_number;
	}

	public int getIs_owner() {
		return is_owner;
	}

	public void setIs_owner(int is_owner) {
		this.is_owner = is_owner;
	}

	public int getIs_favor() {
		return is_favor;
	}

	public void setIs_favor(int is_favor) {
		this.is_favor = is_favor;
	}

	public int getIs_bargain() {
		return is_bargain;
	}

	public void setIs_bargain(int is_bargain) {
		this.is_bargain = is_bargain;
	}

	public String getBargain_id() {
		return bargain_id;
	}

	public void setBargain_id(String bargain_id) {
		this.bargain_id = bargain_id;
	}

	public int getIs_finish() {
		return is_finish;
	}

	public void setIs_finish(int is_finish) {
		this.is_finish = is_finish;
	}

	public String getItem_length() {
		return item_length;
	}

	public void setItem_length(String item_length) {
		this.item_length = item_length;
	}

	public String getItem_width() {
		return item_width;
	}

	public void setItem_width(String item_width) {
		this.item_width = item_width;
	}

	public String getItem_height() {
		return item_height;
	}

	public void setItem_height(String item_height) {
		this.item_height = item_height;
	}

	public String getItem_weight() {
		return item_weight;
	}

	public void setItem_weight(String item_weight) {
		this.item_weight = item_weight;
	}

	public float getFixed_price() {
		return fixed_price;
	}

	public void setFixed_price(float fixed_price) {
		this.fixed_price = fixed_price;
	}

	public float getCurrent_auction_price() {
		return current_auction_price;
	}

	public void setCurrent_auction_price(float current_auction_price) {
		this.current_auction_price = current_auction_price;
	}

	public int getAuction_is_finish() {
		return auction_is_finish;
	}

	public void setAuction_is_finish(int auction_is_finish) {
		this.auction_is_finish = auction_is_finish;
	}

	public float getAdd_price() {
		return add_price;
	}

	public void setAdd_price(float add_price) {
		this.add_price = add_price;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getItem_views() {
		return item_views;
	}

	public void setItem_views(int item_views) {
		this.item_views = item_views;
	}

	public int getMoral_id() {
		return moral_id;
	}

	public void setMoral_id(int moral_id) {
		this.moral_id = moral_id;
	}

	public int getMaster_id() {
		return master_id;
	}

	public void setMaster_id(int master_id) {
		this.master_id = master_id;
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

	public float getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(float originPrice) {
		this.originPrice = originPrice;
	}

	public int getNice_number() {
		return nice_number;
	}

	public void setNice_number(int nice_number) {
		this.nice_number = nice_number;
	}
	
	
	
	

}
