package com.raldefen.bean;

/**
 * Public fields with no accessors; periods is text while both amounts are doubles.
 */
public class EarnEntity {
	public String periods;//第几期
	public double eachPeriodsInterest;//每期获得利息
	public double investAmount;//投资金额
}
