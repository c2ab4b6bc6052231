package com.belromex.yutianxia.model;

/**
 * A setting value from the server, such as a page URL.
 */
public class SettingModel {
	String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
