/*
 * Gathers a stock-financing application: borrowed amount, term in days, annual rate, leverage,
 * deposit, financed amount, daily interest and service fee, plus a password and a user id. Every
 * value except the deposit is a string, so the class does no arithmetic. It never checks, for
 * example, that the financed amount agrees with the deposit and leverage. The eight-argument
 * constructor fills the figures but not PayPwd or UserId, which must be set through their setters.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 申请股票配资标
 */
public class ApplyStock implements Serializable {
	private String Amount;// 	借款金额
	private String DeadLine;// 借款天数
	private String InvestRate;// 	借款年利率
	private String Lever;// 	杠杆
	private String PayPwd;// 	密码
	private String UserId;
	/**
	 * The deposit is the only numeric field, a double, so it carries binary floating-point
	 * rounding; for example, 0.1 plus 0.2 does not equal exactly 0.3.
	 */
	private double depositAmount;// 保证金数量
	// 配资金额
	private String managerAmount;
	// 每日利息
	private String interest;
	// 服务费（平仓费）
	private String serviceAmount;

	/**
	 * The empty constructor leaves every string null and the deposit at 0.0.
	 */
	public ApplyStock(){

	}
	/**
	 *
	 * @param investRate 利率
	 * @param amount 借款金额
	 * @param lever 配资杠杆
	 * @param deadLine 配资期限
	 * @param depositAmount 保证金数量
	 * @param managerAmount 配资金额
	 */

	public ApplyStock(String investRate, String amount, String lever, String deadLine,
			double depositAmount, String managerAmount,String interest,String serviceAmount) {
		InvestRate = investRate;
		Amount = amount;
		Lever = lever;
		DeadLine = deadLine;
		this.depositAmount = depositAmount;
		this.managerAmount = managerAmount;
		this.interest = interest;
		this.serviceAmount = serviceAmount;
	}

	public String getAmount() {
		return Amount;
	}

	public String getDeadLine() {
		return DeadLine;
	}

	public double getDepositAmount() {
		return depositAmount;
	}

	public String getInterest() {
		return interest;
	}

	public String getInvestRate() {
		return InvestRate;
	}

	public String getLever() {
		return Lever;
	}


	public String getManagerAmount() {
		return managerAmount;
	}

	public String getPayPwd() {
		return PayPwd;
	}

	public String getServiceAmount() {
		return serviceAmount;
	}

	public String getUserId() {
		return UserId;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setDeadLine(String deadLine) {
		DeadLine = deadLine;
	}

	public void setDepositAmount(double depositAmount) {
		this.depositAmount = depositAmount;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setInvestRate(String investRate) {
		InvestRate = investRate;
	}

	public void setLever(String lever) {
		Lever = lever;
	}

	public void setManagerAmount(String managerAmount) {
		this.managerAmount = managerAmount;
	}

	public void setPayPwd(String payPwd) {
		PayPwd = payPwd;
	}

	public void setServiceAmount(String serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}


}
