/*
 * Holds an order_sn String and a float order_amount. It has the same fields as ShopcarBuyModel,
 * but the two classes share no type.
 */
package com.belromex.yutianxia.model;

public class ResaleOrderModel {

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
