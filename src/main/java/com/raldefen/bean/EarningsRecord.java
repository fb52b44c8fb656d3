/*
 * Records one earnings entry: the date it was added, the interest earned and the interest total.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 总收益记录
 *
 */
public class EarningsRecord implements Serializable{
	
	private String AddDate;
	/**收益金额 */
	private double EarnedInterest;
	/**利息总额  */
	private String InterestAmount;
	
	
	public String getAddDate() {
		return AddDate;
	}
	public double getEarnedInterest() {
		return EarnedInterest;
	}
	public String getInterestAmount() {
		return InterestAmount;
	}
	
	public void setAddDate(String addDate) {
		AddDate = addDate;
	}
	public void setEarnedInterest(double earnedInterest) {
		EarnedInterest = earnedInterest;
	}
	public void setInterestAmount(String interestAmount) {
		InterestAmount = interestAmount;
	}


	
	
}
