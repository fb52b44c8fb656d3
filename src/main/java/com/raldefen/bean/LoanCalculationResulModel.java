/*
 * Holds one row of a loan-calculation result, with the due date, interest, principal, total and
 * year already held as strings, plus flags for a day-counted term, a secured loan and whether to
 * show the year. Nothing here computes or checks these values.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 贷款计算器结果数据模型
 * 
 * 
 */
public class LoanCalculationResulModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 还款日
	 */
	private String data;

	/**
	 * 利息
	 */
	private String interest;

	/**
	 * 是否按天计
	 */
	private boolean isDaty;

	/**
	 * 是否显示年份
	 */
	private boolean isShowYear = false;

	/**
	 * 是否抵押
	 */
	private boolean isMortgage;

	/**
	 * 本金
	 */
	private String principal;

	/**
	 * 总数
	 */
	private String tatol;

	/**
	 * 年
	 */
	private String year;

	public String getData() {
		return data;
	}

	public String getInterest() {
		return interest;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getTatol() {
		return tatol;
	}

	public String getYear() {
		return year;
	}

	public boolean isDaty() {
		return isDaty;
	}

	public boolean isMortgage() {
		return isMortgage;
	}

	public boolean isShowYear() {
		return isShowYear;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setIsDaty(boolean isDaty) {
		this.isDaty = isDaty;
	}

	public void setIsMortgage(boolean isMortgage) {
		this.isMortgage = isMortgage;
	}

	/**
	 * isShowYear starts explicitly at false, the same as the boolean default, so a row shows no
	 * year until this setter is passed true.
	 */
	public void setIsShowYear(boolean isShowYear) {
		this.isShowYear = isShowYear;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setTatol(String tatol) {
		this.tatol = tatol;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
