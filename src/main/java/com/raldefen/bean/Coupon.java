/*
 * Holds a coupon's amount as text and its count as an int, settable by constructor or by setters.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 代金券
 */
public class Coupon implements Serializable {

	/***
	 * 代金券金额
	 */
	private String Amount;
	/***
	 * 代金券数量
	 */
	private int Count;

	/**
	 * Amount stays null and Count stays 0 until set.
	 */
	public Coupon() {
		super();
	}

	public Coupon(String amount, int count) {
		super();
		Amount = amount;
		Count = count;
	}

	public String getAmount() {
		return Amount;
	}

	public int getCount() {
		return Count;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setCount(int count) {
		Count = count;
	}
}
