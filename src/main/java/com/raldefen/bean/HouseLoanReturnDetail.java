/*
 * Holds one set of loan repayment figures in public fields with no accessors, so callers assign
 * and read them directly; toString lists every field by name and value.
 */
package com.raldefen.bean;

public class HouseLoanReturnDetail {
	public double allRepay;
	public double allInterest;
	public double amount;
	public int allMonth;
	public int month;
	public double eachMonthBenjin;
	public double eachMonthInterest;
	public double surplusMoney;
	@Override
	public String toString() {
		return "HouseLoanReturnDetail [allRepay=" + allRepay
				+ ", allInterest=" + allInterest + ", amount=" + amount
				+ ", allMonth=" + allMonth + ", month=" + month
				+ ", eachMonthBenjin=" + eachMonthBenjin
				+ ", eachMonthInterest=" + eachMonthInterest
				+ ", surplusMoney=" + surplusMoney + "]";
	}



}
