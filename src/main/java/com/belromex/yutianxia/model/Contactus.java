package com.belromex.yutianxia.model;

/**
 * Contact details of the service: phone, email and QQ.
 */
public class Contactus {
	String tel;
	String email;
	String qq;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
