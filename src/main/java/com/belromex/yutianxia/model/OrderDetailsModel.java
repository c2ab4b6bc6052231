/*
 * Holds one order as flat fields for the goods, the buyer's delivery address and the shop's
 * address, plus a nested list of ActionButton. Each member is a plain field with a getter and
 * setter. Nothing here derives one value from another, so item_number and shop_price are stored
 * separately and any total must be computed by the caller. Neither this class nor ActionButton is
 * Serializable, so neither can be written with Java serialization as it stands.
 */
package com.belromex.yutianxia.model;

import java.util.List;

/**
 * An order with its goods, delivery address, the shop's return address and the action buttons the server offers for it.
 */
public class OrderDetailsModel {
	int order_id;
	int item_id;
	int shop_id;
	int item_number;
	/**
	 * order_status and shipping_status are bare ints whose meaning is not defined here. Both read
	 * 0 until set, which cannot be told apart from a real 0.
	 */
	int order_status;
	int shipping_status;
	String order_sn;
	String item_img;
	String item_name;
	String shop_name;
	/**
	 * The buyer's address uses *_name fields, while the shop's address and AddressInfo both use
	 * *_label. Copying between them therefore means mapping the names by hand.
	 */
	String consignee;
	String mobile;
	String province_name;
	String city_name;
	String address;
	/**
	 * created_date is kept as a String and is never parsed here. express_number stays null until
	 * set.
	 */
	String created_date;
	String express_number;
	String shop_province_label;
	String shop_city_label;
	String shop_address;
	String seller_user_name;
	/**
	 * A total such as item_number times shop_price, for example 3 × 19.9f, is a float product and
	 * may print with rounding noise, so format it before showing it.
	 */
	float shop_price;
	/**
	 * The list is stored and returned by reference and is null until set, so check for null before
	 * iterating.
	 */
	List<ActionButton> action_button;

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

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public int getShipping_status() {
		return shipping_status;
	}

	public void setShipping_status(int shipping_status) {
		this.shipping_status = shipping_status;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public String getExpress_number() {
		return express_number;
	}

	public void setExpress_number(String express_number) {
		this.express_number = express_number;
	}

	public String getShop_province_label() {
		return shop_province_label;
	}

	public void setShop_province_label(String shop_province_label) {
		this.shop_province_label = shop_province_label;
	}

	public String getShop_city_label() {
		return shop_city_label;
	}

	public void setShop_city_label(String shop_city_label) {
		this.shop_city_label = shop_city_label;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getSeller_user_name() {
		return seller_user_name;
	}

	public void setSeller_user_name(String seller_user_name) {
		this.seller_user_name = seller_user_name;
	}

	public float getShop_price() {
		return shop_price;
	}

	public void setShop_price(float shop_price) {
		this.shop_price = shop_price;
	}

	public List<ActionButton> getAction_button() {
		return action_button;
	}

	public void setAction_button(List<ActionButton> action_button) {
		this.action_button = action_button;
	}

	/**
	 * Because this class is static, instances can exist without an order. id and text are both
	 * Strings with no checks.
	 */
	public static class ActionButton {
		String id;
		String text;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

	}
}
