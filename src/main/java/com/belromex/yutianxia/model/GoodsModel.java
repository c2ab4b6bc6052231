/*
 * Holds one goods item: ids that tie it to a shop, a category and the mat, thm, master and moral
 * entries, plus counters, display Strings, two prices and a select flag. Every member is a plain
 * field with a getter and setter. Nothing validates, converts or links one field to another, so
 * each *_id and its *_name can disagree if they are set separately. The class implements
 * Serializable without declaring a serialVersionUID, so the default one comes from the class's
 * shape. Adding or removing a field therefore makes bytes written before the change unreadable.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

/**
 * A goods item. item_img is a comma-separated list of image URLs; sizes and weight are Strings.
 */
public class GoodsModel implements Serializable {
	/**
	 * Each int id and counter reads 0 until set. That looks the same as a real 0, such as an item
	 * with no favourites.
	 */
	int item_id;
	int shop_id;
	int cat_id;
	int mat_id;
	int thm_id;
	int master_id;
	int moral_id;
	int item_number;
	/**
	 * is_favor and is_owner are ints rather than booleans. No method here interprets them, so
	 * every caller must agree on which number means yes.
	 */
	int is_favor;
	int is_owner;
	int favourite_number;
	int item_views;
	int nice_number;
	String item_name;
	String item_desc;
	/**
	 * getItem_img returns the joined String as stored. Splitting it on "," gives one URL per part,
	 * so "a.jpg,b.jpg" yields two. It is null when never set, and calling split on it would then
	 * throw.
	 */
	String item_img;
	String item_video;
	/**
	 * The size and weight fields are text, so comparing them orders by character, and "9" sorts
	 * after "10". Parse them before any arithmetic.
	 */
	String item_length;
	String item_width;
	String item_height;
	String item_weight;
	String cat_name;
	String mat_name;
	String thm_name;
	String master_name;
	String moral_name;
	String user_name;
	/**
	 * Both prices are floats with about seven significant digits. Near 100000, neighbouring values
	 * are 0.0078125 apart, so cents are held only approximately.
	 */
	float shop_price;
	float distributePrice;
	/**
	 * The only boolean field. It starts false, and its getter uses the JavaBeans is-prefix for
	 * booleans.
	 */
	boolean select;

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

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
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

	public int getMaster_id() {
		return master_id;
	}

	public void setMaster_id(int master_id) {
		this.master_id = master_id;
	}

	public int getMoral_id() {
		return moral_id;
	}

	public void setMoral_id(int moral_id) {
		this.moral_id = moral_id;
	}

	public int getItem_number() {
		return item_number;
	}

	public void setItem_number(int item_number) {
		this.item_number = item_number;
	}

	public int getIs_favor() {
		return is_favor;
	}

	public void setIs_favor(int is_favor) {
		this.is_favor = is_favor;
	}

	public int getIs_owner() {
		return is_owner;
	}

	public void setIs_owner(int is_owner) {
		this.is_owner = is_owner;
	}

	public int getFavourite_number() {
		return favourite_number;
	}

	public void setFavourite_number(int favourite_number) {
		this.favourite_number = favourite_number;
	}

	public int getItem_views() {
		return item_views;
	}

	public void setItem_views(int item_views) {
		this.item_views = item_views;
	}

	public int getNice_number() {
		return nice_number;
	}

	public void setNice_number(int nice_number) {
		this.nice_number = nice_number;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_desc() {
		return item_desc;
	}

	public void setItem_desc(String item_desc) {
		this.item_desc = item_desc;
	}

	public String getItem_img() {
		return item_img;
	}

	public void setItem_img(String item_img) {
		this.item_img = item_img;
	}

	public String getItem_video() {
		return item_video;
	}

	public void setItem_video(String item_video) {
		this.item_video = item_video;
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

	public String getMaster_name() {
		return master_name;
	}

	public void setMaster_name(String master_name) {
		this.master_name = master_name;
	}

	public String getMoral_name() {
		return moral_name;
	}

	public void setMoral_name(String moral_name) {
		this.moral_name = moral_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
