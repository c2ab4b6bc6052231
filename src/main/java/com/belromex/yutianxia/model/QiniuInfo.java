/*
 * Holds a single String token with a getter and setter, and it is null until set.
 */
package com.belromex.yutianxia.model;

public class QiniuInfo {

	String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	
}
