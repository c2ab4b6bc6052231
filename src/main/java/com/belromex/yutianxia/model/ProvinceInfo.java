/*
 * Pairs a province_id with its province_label. Both are Strings, so the ids are text rather than
 * numbers and compare as text.
 */
package com.belromex.yutianxia.model;

public class ProvinceInfo {
	String province_id;
	String province_label;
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
	
	
}
