/*
 * Holds moral_id, moral_name, moral_desc and moral_image with plain accessors, and is Serializable
 * without a declared serialVersionUID.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class MoralModel implements Serializable {

	/**
	 * moral_id reads 0 until set, just as the Strings read null.
	 */
	int moral_id;
	String moral_name;
	String moral_desc;
	String moral_image;
	
	public int getMoral_id() {
		return moral_id;
	}

	public void setMoral_id(int moral_id) {
		this.moral_id = moral_id;
	}

	public String getMoral_name() {
		return moral_name;
	}

	public void setMoral_name(String moral_name) {
		this.moral_name = moral_name;
	}

	public String getMoral_desc() {
		return moral_desc;
	}

	public void setMoral_desc(String moral_desc) {
		this.moral_desc = moral_desc;
	}

	public String getMoral_image() {
		return moral_image;
	}

	public void setMoral_image(String moral_image) {
		this.moral_image = moral_image;
	}


	
	
	
}
