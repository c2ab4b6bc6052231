/*
 * Holds an order_sn String and a float order_amount with plain accessors. The float keeps about
 * seven significant digits and reads 0.0f until set.
 */
package com.belromex.yutianxia.model;

public class ShopcarBuyModel {

	String order_sn;
	float order_amount;
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public float getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(float order_amount) {
		this.order_amount = order_amount;
	}
	
	
}
