/*
 * Pairs a city_id with its city_label, both Strings, and does nothing beyond storing and returning
 * them.
 */
package com.belromex.yutianxia.model;

public class CityInfo {

	String city_id;
	String city_label;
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
	
	
	
}
