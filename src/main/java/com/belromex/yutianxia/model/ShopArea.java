/*
 * Holds four Strings, con_label, con_value, con_image and con_extra, with plain accessors.
 * con_extra matches ContentModel's single field by name only, since the two classes share no type.
 */
package com.belromex.yutianxia.model;

public class ShopArea {
		
	String con_label;
	String con_value;
	String con_image;
	String con_extra;
	
	
	/**
	 * The accessors run in the order value, label, image, extra, which differs from the field
	 * order and has no effect on behaviour.
	 */
	public String getCon_value() {
		return con_value;
	}
	public void setCon_value(String con_value) {
		this.con_value = con_value;
	}
	public String getCon_label() {
		return con_label;
	}
	public void setCon_label(String con_label) {
		this.con_label = con_label;
	}
	public String getCon_image() {
		return con_image;
	}
	public void setCon_image(String con_image) {
		this.con_image = con_image;
	}
	public String getCon_extra() {
		return con_extra;
	}
	public void setCon_extra(String con_extra) {
		this.con_extra = con_extra;
	}
	
	
}
