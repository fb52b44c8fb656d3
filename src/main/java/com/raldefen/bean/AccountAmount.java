/*
 * Holds two double amounts for one account, the actual assets and the available balance, read and
 * written through plain accessors with no checks.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 账户资产
 */
public class AccountAmount implements Serializable {

	private double ActualAmount;//实际资产
	private double Balance;//可用余额

	public double getActualAmount() {
		return ActualAmount;
	}

	public double getBalance() {
		return Balance;
	}

	public void setActualAmount(double ActualAmount) {
		this.ActualAmount = ActualAmount;
	}

	public void setBalance(double Balance) {
		this.Balance = Balance;
	}

}
