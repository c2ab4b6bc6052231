/*
 * Carries one offer as ints, a float price and Strings. No method here checks or converts a value,
 * so every rule on role and is_approval lives in the code that reads them.
 */
package com.belromex.yutianxia.model;

/**
 * One offer in a bargain thread. role "1" is the dealer (buyer); is_approval is empty until the studio answers, then "1" or "0".
 */
public class BargainDetailInfo {
	int id;
	int bargain_id;
	int item_id;
	int user_id;
	/**
	 * A float keeps about seven significant digits. Near 100000, neighbouring floats are 0.0078125
	 * apart, so a price such as 100000.01 is stored only approximately.
	 */
	float bargain_price;
	String created_date;
	/**
	 * Compare these String flags with equals, not ==. A value that was never set is null, which a
	 * literal-first call such as "1".equals(role) handles without throwing.
	 */
	String is_approval;
	String role;
	String shop_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBargain_id() {
		return bargain_id;
	}

	public void setBargain_id(int bargain_id) {
		this.bargain_id = bargain_id;
	}

	public int getItem_id() {
		return item_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public float getBargain_price() {
		return bargain_price;
	}

	public void setBargain_price(float bargain_price) {
		this.bargain_price = bargain_price;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public String getIs_approval() {
		return is_approval;
	}

	public void setIs_approval(String is_approval) {
		this.is_approval = is_approval;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
}
