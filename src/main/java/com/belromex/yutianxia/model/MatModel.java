/*
 * Holds a mat_id, mat_name, two image Strings and created_date behind plain accessors. The class
 * is Serializable with a serialVersionUID computed at runtime and tied to its field layout.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class MatModel implements Serializable {

	/**
	 * mat_image and mat_home_image are separate values, and setting one leaves the other null if
	 * it was never set.
	 */
	String mat_image;
	String mat_home_image;
	String mat_name;
	String created_date;
	int mat_id;
	
	
	public String getCreated_date() {
		return created_date;
	}


	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}


	public int getMat_id() {
		return mat_id;
	}


	public void setMat_id(int mat_id) {
		this.mat_id = mat_id;
	}


	public String getMat_image() {
		return mat_image;
	}


	public void setMat_image(String mat_image) {
		this.mat_image = mat_image;
	}


	public String getMat_home_image() {
		return mat_home_image;
	}


	public void setMat_home_image(String mat_home_image) {
		this.mat_home_image = mat_home_image;
	}


	public String getMat_name() {
		return mat_name;
	}


	public void setMat_name(String mat_name) {
		this.mat_name = mat_name;
	}
	
	
	
	
}
