/*
 * Holds one address record as plain Strings with a getter and setter per field. It implements
 * Serializable, so it can be written whole with Java serialization.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

/**
 * A delivery address. All fields are Strings as the server sends them; is_default is "1" or "0".
 */
public class AddressInfo implements Serializable {
	/**
	 * The fields are package-private, so classes in this package can read them without the
	 * getters. Any field that is never set stays null.
	 */
	String id;
	String consignee;
	String mobile;
	String province_id;
	String province_label;
	String city_id;
	String city_label;
	String address;
	/**
	 * Test this with "1".equals(is_default) rather than ==, which compares identity and not text.
	 * The literal-first form also gives false, not an exception, when the value is null.
	 */
	String is_default;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getProvince_label() {
		return province_label;
	}

	public void setProvince_label(String province_label) {
		this.province_label = province_label;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_label() {
		return city_label;
	}

	public void setCity_label(String city_label) {
		this.city_label = city_label;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
