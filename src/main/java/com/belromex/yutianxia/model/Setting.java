package com.belromex.yutianxia.model;

/**
 * A settings row built by the app: id, icon resource (0 for none), name and subtitle.
 */
public class Setting {
	int id;
	int img;
	String name;
	String subtitle;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
