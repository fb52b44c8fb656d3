/*
 * Holds the result of a transfer: the amount still available to move out, the earnings amount, and
 * the expected arrival time as an unparsed string, through plain getters and setters with no
 * validation.
 */
package com.raldefen.bean;

public class HqbTransferred {
	/**
	 * AviMoney 剩余可转出金额
                ExpectedReturnTime  预计到账时间
                Amount  获得收益
	 */

	private double AviMoney;
    
	private double Amount;
    private String ExpectedReturnTime;
	  
	public double getAmount() {
		return Amount;
	}

	public double getAviMoney() {
		return AviMoney;
	}

	public String getExpectedReturnTime() {
		return ExpectedReturnTime;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setAviMoney(double aviMoney) {
		AviMoney = aviMoney;
	}

	public void setExpectedReturnTime(String expectedReturnTime) {
		ExpectedReturnTime = expectedReturnTime;
	}
}
