/*
 * Holds one live room's ids, counters, text, two stream URLs, a follow flag and the list of goods
 * shown, with a plain getter and setter for each. It is Serializable together with its nested
 * ItemsEntity. Writing a LiveRoom also writes its items list, so the list object and every entry
 * in it must be serializable or the write fails.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A live room. status "living" means it is on air; items are the goods shown in the room.
 */
public class LiveRoom implements Serializable {
	int id;
	int userId;
	int nice;
	int watchers;
	String name;
	String image;
	String roomDesc;
	/**
	 * Compare status with "living".equals(status). == tests identity, and the literal-first form
	 * gives false rather than an exception when status is null.
	 */
	String status;
	String urlFLV;
	String urlPUSH;
	boolean follow;
	/**
	 * items is stored and returned by reference, so a caller's edits show up here. It is null
	 * until set.
	 */
	List<ItemsEntity> items;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getNice() {
		return nice;
	}

	public void setNice(int nice) {
		this.nice = nice;
	}

	public int getWatchers() {
		return watchers;
	}

	public void setWatchers(int watchers) {
		this.watchers = watchers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUrlFLV() {
		return urlFLV;
	}

	public void setUrlFLV(String urlFLV) {
		this.urlFLV = urlFLV;
	}

	public String getUrlPUSH() {
		return urlPUSH;
	}

	public void setUrlPUSH(String urlPUSH) {
		this.urlPUSH = urlPUSH;
	}

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	public List<ItemsEntity> getItems() {
		return items;
	}

	public void setItems(List<ItemsEntity> items) {
		this.items = items;
	}

	/**
	 * Because this class is static, an ItemsEntity can be created without a LiveRoom. Its fields
	 * are plain and unchecked, like the outer class.
	 */
	public static class ItemsEntity implements Serializable {
		int item_id;
		String item_name;
		String item_img;
		float shop_price;

		public int getItem_id() {
			return item_id;
		}

		public void setItem_id(int item_id) {
			this.item_id = item_id;
		}

		public String getItem_name() {
			return item_name;
		}

		public void setItem_name(String item_name) {
			this.item_name = item_name;
		}

		public String getItem_img() {
			return item_img;
		}

		public void setItem_img(String item_img) {
			this.item_img = item_img;
		}

		public float getShop_price() {
			return shop_price;
		}

		public void setShop_price(float shop_price) {
			this.shop_price = shop_price;
		}

	}
}
