/*
 * Pairs a total-interest figure with a management-fee rate, both kept as strings; the class
 * computes no fee from them and declares no serialVersionUID.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 管理费
 * 
 * 
 */
public class ManagerCost implements Serializable {
	/**
	 * 总利息
	 */
	private String AccruedInterest;
	/**
	 * 管理费比率
	 */
	private String ChargeManagerRate;

	public String getAccruedInterest() {
		return AccruedInterest;
	}

	public String getChargeManagerRate() {
		return ChargeManagerRate;
	}

	public void setAccruedInterest(String accruedInterest) {
		AccruedInterest = accruedInterest;
	}

	public void setChargeManagerRate(String chargeManagerRate) {
		ChargeManagerRate = chargeManagerRate;
	}
}
