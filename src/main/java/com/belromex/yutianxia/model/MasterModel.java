/*
 * Holds a master_id and five Strings (master_desc, master_image, master_home_image, master_name,
 * created_date) with plain accessors. The class is Serializable with no declared serialVersionUID,
 * so changing its fields changes the version the runtime computes.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class MasterModel implements Serializable {
	/**
	 * The fields are package-private, so code in the same package can set them without going
	 * through the setters.
	 */
	String master_desc;
	String master_image;
	String master_home_image;
	String master_name;
	String created_date;
	int master_id;

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public int getMaster_id() {
		return master_id;
	}

	public void setMaster_id(int master_id) {
		this.master_id = master_id;
	}

	public String getMaster_image() {
		return master_image;
	}

	public void setMaster_image(String master_image) {
		this.master_image = master_image;
	}

	public String getMaster_home_image() {
		return master_home_image;
	}

	public void setMaster_home_image(String master_home_image) {
		this.master_home_image = master_home_image;
	}

	public String getMaster_desc() {
		return master_desc;
	}

	public void setMaster_desc(String master_desc) {
		this.master_desc = master_desc;
	}

	public String getMaster_name() {
		return master_name;
	}

	public void setMaster_name(String master_name) {
		this.master_name = master_name;
	}


}
