package com.belromex.yutianxia.model;

/**
 * The service phone shown on the register screen.
 */
public class RegisterHeper {
	String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
