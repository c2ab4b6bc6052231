package com.belromex.yutianxia.model;

/**
 * A home banner. type "shop" opens the shop extra_id, type "url" opens ad_url.
 */
public class BannerModel {
	String ad_image;
	String ad_url;
	String type;
	int extra_id;

	public String getAd_image() {
		return ad_image;
	}

	public void setAd_image(String ad_image) {
		this.ad_image = ad_image;
	}

	public String getAd_url() {
		return ad_url;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getExtra_id() {
		return extra_id;
	}

	public void setExtra_id(int extra_id) {
		this.extra_id = extra_id;
	}
}
