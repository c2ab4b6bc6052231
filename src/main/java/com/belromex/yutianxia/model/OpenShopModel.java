package com.belromex.yutianxia.model;

/**
 * The open-shop fee order: totalPrice and its order number sn.
 */
public class OpenShopModel {
	int totalPrice;
	String sn;

	public int getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
}
