package com.belromex.yutianxia.model;

/**
 * A user who liked a goods item; shop_id is 0 when that user has no shop.
 */
public class NiceModel {
	int shop_id;
	String nickname;
	String profile_photo;

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getProfile_photo() {
		return profile_photo;
	}

	public void setProfile_photo(String profile_photo) {
		this.profile_photo = profile_photo;
	}
}
