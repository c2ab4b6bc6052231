/*
 * Holds thm_id, thm_name, two image Strings and created_date with plain accessors. The class is
 * Serializable without a declared serialVersionUID, so any field change alters the version the
 * runtime computes.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class ThmModel implements Serializable {

	/**
	 * thm_home_image and thm_image are independent fields, and each reads null until set.
	 */
	String thm_home_image;
	String thm_image;
	String thm_name;
	int thm_id;
	String created_date;
	
	public int getThm_id() {
		return thm_id;
	}

	public void setThm_id(int thm_id) {
		this.thm_id = thm_id;
	}

	public String getThm_name() {
		return thm_name;
	}

	public void setThm_name(String thm_name) {
		this.thm_name = thm_name;
	}

	public String getThm_image() {
		return thm_image;
	}

	public void setThm_image(String thm_image) {
		this.thm_image = thm_image;
	}

	public String getThm_home_image() {
		return thm_home_image;
	}

	public void setThm_home_image(String thm_home_image) {
		this.thm_home_image = thm_home_image;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	
	
	
	
}
