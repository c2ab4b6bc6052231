package com.belromex.yutianxia.model;

/**
 * A news entry: its headline (intro), picture and page link.
 */
public class NewsModel {
	String intro;
	String image;
	String link;

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
