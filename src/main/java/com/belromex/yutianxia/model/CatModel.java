/*
 * Holds one category's id, name and two image Strings. It is Serializable, so it can be passed
 * whole through Java serialization.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

/**
 * A goods category.
 */
public class CatModel implements Serializable {
	/**
	 * cat_id reads 0 and the Strings read null until they are set. No setter checks its value.
	 */
	int cat_id;
	String cat_name;
	String cat_image;
	String cat_banner_image;

	public int getCat_id() {
		return cat_id;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getCat_image() {
		return cat_image;
	}

	public void setCat_image(String cat_image) {
		this.cat_image = cat_image;
	}

	public String getCat_banner_image() {
		return cat_banner_image;
	}

	public void setCat_banner_image(String cat_banner_image) {
		this.cat_banner_image = cat_banner_image;
	}
}
