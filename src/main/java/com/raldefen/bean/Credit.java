/*
 * Holds a money amount and a bank name as strings, built empty or from both values.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Credit implements Serializable {

	
	private String money;
	private String bankName;
	public String getBankName() {
		return bankName;
	}
	public String getMoney() {
		return money;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	/**
	 * Arguments go in the order money, then bank name, which is the reverse of the getter order
	 * above.
	 */
	public Credit(String money, String bankName) {
		super();
		this.money = money;
		this.bankName = bankName;
	}
	public Credit() {
		super();
	}
}
