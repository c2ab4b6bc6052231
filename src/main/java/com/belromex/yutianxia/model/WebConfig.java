package com.belromex.yutianxia.model;

/**
 * A web config value from the server.
 */
public class WebConfig {
	String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
