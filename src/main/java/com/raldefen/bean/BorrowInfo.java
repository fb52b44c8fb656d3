/*
 * Collects the inputs of a loan request as plain fields, filled either through one of the two
 * value constructors or through setters. The eight-argument constructor covers the project
 * description and terms. The four-argument one covers amount, deadline, invest rate and lever.
 * Whatever a constructor leaves out stays null for strings and 0 for ints until a setter runs.
 * Amounts and the lowest unit are strings, rates and the deadline are ints, and no field is
 * validated.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 借款基本信息
 */
public class BorrowInfo implements Serializable {

	/**
	 * 项目类型
	 */
	private int ProjectType;
	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 借款描述
	 */
	private String Description;
	/**
	 * 借款金额
	 */
	private String Amount;
	/**
	 * 最低投资单位
	 */
	private String LowerUnit;
	/**
	 * 借款期限(月)
	 */
	private int Deadline;
	/**
	 * 借款利率
	 */
	private int InterestRate;
	/**
	 * 还款方式
	 */
	private int RepaymentType;
	/***
	 * 支付密码
	 */
	private String PayPwd;
	/**
	 * 投标比例
	 */
	private int InvestRate;
	/**
	 * 杠杆率
	 */
	private int Lever;

	public BorrowInfo() {
		super();
	}

	/**
	 * PayPwd, InvestRate and Lever are not set here, so they stay null, 0 and 0.
	 */
	public BorrowInfo(int projectType, String title, String description, String amount, String lowerUnit,
			int deadline, int interestRate, int repaymentType) {
		super();
		ProjectType = projectType;
		Title = title;
		Description = description;
		Amount = amount;
		LowerUnit = lowerUnit;
		Deadline = deadline;
		InterestRate = interestRate;
		RepaymentType = repaymentType;
	}

	/**
	 * Java inserts the implicit super() call here. ProjectType, RepaymentType and InterestRate
	 * stay 0, and Title, Description, LowerUnit and PayPwd stay null.
	 */
	public BorrowInfo(String amount, int deadline, int investRate, int lever) {
		Amount = amount;
		Deadline = deadline;
		InvestRate = investRate;
		Lever = lever;
	}

	public String getAmount() {
		return Amount;
	}

	public int getDeadline() {
		return Deadline;
	}

	public String getDescription() {
		return Description;
	}

	public int getInterestRate() {
		return InterestRate;
	}

	public int getInvestRate() {
		return InvestRate;
	}

	public int getLever() {
		return Lever;
	}

	public String getLowerUnit() {
		return LowerUnit;
	}

	public String getPayPwd() {
		return PayPwd;
	}

	public int getProjectType() {
		return ProjectType;
	}

	public int getRepaymentType() {
		return RepaymentType;
	}

	public String getTitle() {
		return Title;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setDeadline(int deadline) {
		Deadline = deadline;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setInterestRate(int interestRate) {
		InterestRate = interestRate;
	}

	public void setInvestRate(int investRate) {
		InvestRate = investRate;
	}

	public void setLever(int lever) {
		Lever = lever;
	}

	public void setLowerUnit(String lowerUnit) {
		LowerUnit = lowerUnit;
	}

	public void setPayPwd(String payPwd) {
		PayPwd = payPwd;
	}

	public void setProjectType(int projectType) {
		ProjectType = projectType;
	}

	public void setRepaymentType(int repaymentType) {
		RepaymentType = repaymentType;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
