/*
 * Carries the inputs of one loan calculation: amount, rate, secured or not, term and whether the
 * term counts days, repayment method and title. The amount and term are ints and the rate is a
 * double; no setter checks sign or range, so zero or negative values pass through unchanged.
 */
package com.raldefen.bean;

import com.raldefen.ui2.FindLoanCalculationActivity;

import java.io.Serializable;

/**
 * 贷款计算器数据模型
 * 
 * 
 */
public class LoanCalculationModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 贷款金额
	 */
	private int amount;
	/**
	 * 利率
	 */
	private double interestRate;
	/**
	 * 是否抵押
	 */
	private boolean isMortgage;
	/**
	 * 还款期限是否按天计
	 */
	private boolean isRepaymentTermTypeDay;
	/**
	 * 还款方式
	 */
	private FindLoanCalculationActivity.RepaymentMethod repaymentMethod;
	/**
	 * 期限
	 */
	private int repaymentTerm;
	/**
	 * 标题
	 */
	private String title;

	public int getAmount() {
		return amount;
	}

	public double getInterestRate() {
		return interestRate;
	}

	/**
	 * The method's type is nested in an activity class, so this model needs that class to compile
	 * or deserialize; the field stays null until setRepaymentMethod is called.
	 */
	public FindLoanCalculationActivity.RepaymentMethod getRepaymentMethod() {
		return repaymentMethod;
	}

	public int getRepaymentTerm() {
		return repaymentTerm;
	}

	public String getTitle() {
		return title;
	}

	public boolean isMortgage() {
		return isMortgage;
	}

	public boolean isRepaymentTermTypeDay() {
		return isRepaymentTermTypeDay;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setInterestRate(double interestRate) {
		this.interestRate = interestRate;
	}

	/**
	 * The getter is isMortgage() but the setter is setIsMortgage, so JavaBeans introspection
	 * reports two properties, mortgage and isMortgage, and callers must use each name as written.
	 */
	public void setIsMortgage(boolean isMortgage) {
		this.isMortgage = isMortgage;
	}

	public void setIsRepaymentTermTypeDay(boolean isRepaymentTermTypeDay) {
		this.isRepaymentTermTypeDay = isRepaymentTermTypeDay;
	}

	public void setRepaymentMethod(
			FindLoanCalculationActivity.RepaymentMethod repaymentMethod) {
		this.repaymentMethod = repaymentMethod;
	}

	public void setRepaymentTerm(int repaymentTerm) {
		this.repaymentTerm = repaymentTerm;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
