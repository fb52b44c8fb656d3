/*
 * Pairs a date string with a whole-number amount held as a long.
 */
package com.raldefen.bean;

/**
 *@类描述：每天返回信息实体
 */
public class TodayReturn {
	private long Amount;
	private String Date;
	
	
	public long getAmount() {
		return Amount;
	}
	public String getDate() {
		return Date;
	}
	public void setAmount(long amount) {
		Amount = amount;
	}
	public void setDate(String date) {
		Date = date;
	}
	
	
}
