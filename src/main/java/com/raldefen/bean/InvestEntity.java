package com.raldefen.bean;

/**
 * Public fields without accessors; only allInterest and numOfPeriods are numeric.
 */
public class InvestEntity {
	// 年利率
	public String rate;
	// 持有时间
	public String time;
	// 范围
	public String type;
	// 回报总金额
	public double allInterest;
	// 投标金额
	public String amount;
	// 项目还款期数
	public int numOfPeriods;
}
