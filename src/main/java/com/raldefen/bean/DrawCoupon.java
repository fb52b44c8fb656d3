/*
 * Describes one coupon that can be claimed: its amount, id and expiry date. It can be built empty
 * and filled through setters, or filled in one call with the three-argument constructor.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 领券中心
 *
 */
public class DrawCoupon implements Serializable {
	
	private double Amount;
	/**优惠券Id  */
	private String Id;
	/** 到期日*/
	private String ExpirationDate;
	
	public DrawCoupon() {
		super();
	}
	
	/**
	 * Arguments come in the order amount, id, expiration date, and each is stored exactly as
	 * given.
	 */
	public DrawCoupon(double amount, String id, String expirationDate) {
		super();
		Amount = amount;
		Id = id;
		ExpirationDate = expirationDate;
	}


	public double getAmount() {
		return Amount;
	}
	
	public String getExpirationDate() {
		return ExpirationDate;
	}
	
	public String getId() {
		return Id;
	}
	
	public void setAmount(double amount) {
		Amount = amount;
	}
	
	public void setExpirationDate(String expirationDate) {
		ExpirationDate = expirationDate;
	}
	
	

	public void setId(String id) {
		Id = id;
	}


	
}
