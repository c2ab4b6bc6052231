/*
 * Holds one distributor record with its fee order fields, read and written through plain getters
 * and setters with no checks.
 */
package com.belromex.yutianxia.model;

/**
 * Distributor info and its fee order. status 1 means the fee is paid; cost is in yuan.
 */
public class DistributeModel {
	int id;
	/**
	 * status and cost start at 0, so an object that was never filled reads as unpaid with a zero
	 * cost. cost is a float and cannot hold most decimal amounts exactly.
	 */
	int status;
	float cost;
	String orderSn;
	String payType;
	String qrcodeUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getCost() {
		return cost;
	}

	public void setCost(float cost) {
		this.cost = cost;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}
}
