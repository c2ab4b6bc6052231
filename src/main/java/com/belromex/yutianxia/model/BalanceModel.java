/*
 * Holds four float balance figures with plain accessors. Nothing here computes one from another or
 * checks that they add up.
 */
package com.belromex.yutianxia.model;

public class BalanceModel {

	/**
	 * Each field starts at 0.0f until it is set. A float keeps about seven significant digits, so
	 * 12345678.9 is stored as 12345679.0.
	 */
	float balance_total;
	float balance_paid;
	float balance_allow_withdraw;
	float balance_applying;
	public float getBalance_total() {
		return balance_total;
	}
	public void setBalance_total(float balance_total) {
		this.balance_total = balance_total;
	}
	public float getBalance_paid() {
		return balance_paid;
	}
	public void setBalance_paid(float balance_paid) {
		this.balance_paid = balance_paid;
	}
	public float getBalance_allow_withdraw() {
		return balance_allow_withdraw;
	}
	public void setBalance_allow_withdraw(float balance_allow_withdraw) {
		this.balance_allow_withdraw = balance_allow_withdraw;
	}
	public float getBalance_applying() {
		return balance_applying;
	}
	public void setBalance_applying(float balance_applying) {
		this.balance_applying = balance_applying;
	}
	
	
}
