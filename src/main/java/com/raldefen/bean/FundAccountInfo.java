/*
 * Collects an account's fund summary: nineteen money figures held as strings, a list of Coupon
 * objects and an int Integral. Each field has one getter and one setter that pass the value or
 * reference straight through, with no parsing, totals or checks, so arithmetic falls to the
 * caller. Compared with GetFundAccountInfo it lacks Result, adds jingAmount, jingAmount2 and
 * couponList, and types Integral as int instead of String.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing a field changes it and older serialized instances then fail with InvalidClassException.
 */
public class FundAccountInfo  implements Serializable {
	
	/**
	 * WithdrawDepositProgress	提现进度	
	 * NetEarningsInterest		总利息收益
	 * TotalInvest				投资总额
	 * RecoverBorrowOut			累计回收投资
	 * IncomeBorrow				待收本金
	 * TotalBorrow				借款总额（总资产（大饼））
	 * CompetitiveTenderBorrow	我的借款（总负债（小饼））
	 * RepayingBorrorw			待还本金
	 * RepayedBorrow			已还本金
	 * TotalInterestCost		总利息支出
	 * JingAmount2				我借设备金额
	 * JingAmount				净额
	 * Integral					积分
	 * */
	
	private String 	aviMoney,				 bonusMoney,				 dueInPAndI,
					dueOutPAndI,             freezeAcount,            
				    incomeBorrow,            netEarningsInterest,	 recoverBorrowOut,
				    repayedBorrow,           repayingBorrorw,         rewardMoney,
				    totalBorrow,             totalInterestCost,		 totalInvest,
				    dueConfirmRecharge,      withdrawDepositProgress,	 competitiveTenderBorrow,
				    jingAmount,				 jingAmount2;
	/**
	 * 现金券集合*/
	private List<Coupon> couponList;
	/**
	 * 积分
	 * */
	private int Integral;

	/**
	 * Every String getter returns null until its setter runs, because none of the fields has an
	 * initializer.
	 */
	public String getAviMoney() {
		return aviMoney;
	}

	public String getBonusMoney() {
		return bonusMoney;
	}

	public String getCompetitiveTenderBorrow() {
		return competitiveTenderBorrow;
	}

	/**
	 * Returns the reference passed to setCouponList, or null if none was set; changes made through
	 * it are seen by every holder of that list.
	 */
	public List<Coupon> getCouponList() {
		return couponList;
	}

	public String getDueConfirmRecharge() {
		return dueConfirmRecharge;
	}

	public String getDueInPAndI() {
		return dueInPAndI;
	}

	public String getDueOutPAndI() {
		return dueOutPAndI;
	}

	public String getFreezeAcount() {
		return freezeAcount;
	}

	public String getIncomeBorrow() {
		return incomeBorrow;
	}

	/**
	 * Integral reads 0 when unset, so an unset value cannot be told apart from a real zero.
	 */
	public int getIntegral() {
		return Integral;
	}

	public String getJingAmount() {
		return jingAmount;
	}

	public String getJingAmount2() {
		return jingAmount2;
	}

	public String getNetEarningsInterest() {
		return netEarningsInterest;
	}

	public String getRecoverBorrowOut() {
		return recoverBorrowOut;
	}

	public String getRepayedBorrow() {
		return repayedBorrow;
	}

	public String getRepayingBorrorw() {
		return repayingBorrorw;
	}

	public String getRewardMoney() {
		return rewardMoney;
	}

	public String getTotalBorrow() {
		return totalBorrow;
	}

	public String getTotalInterestCost() {
		return totalInterestCost;
	}

	public String getTotalInvest() {
		return totalInvest;
	}

	public String getWithdrawDepositProgress() {
		return withdrawDepositProgress;
	}

	/**
	 * The lower-case setters need this. because each parameter shadows its field; a bare aviMoney
	 * = aviMoney would assign the parameter to itself and leave the field null.
	 */
	public void setAviMoney(String aviMoney) {
		this.aviMoney = aviMoney;
	}

	public void setBonusMoney(String bonusMoney) {
		this.bonusMoney = bonusMoney;
	}

	public void setCompetitiveTenderBorrow(String competitiveTenderBorrow) {
		this.competitiveTenderBorrow = competitiveTenderBorrow;
	}

	public void setCouponList(List<Coupon> couponList) {
		this.couponList = couponList;
	}

	public void setDueConfirmRecharge(String dueConfirmRecharge) {
		this.dueConfirmRecharge = dueConfirmRecharge;
	}

	public void setDueInPAndI(String dueInPAndI) {
		this.dueInPAndI = dueInPAndI;
	}

	public void setDueOutPAndI(String dueOutPAndI) {
		this.dueOutPAndI = dueOutPAndI;
	}

	public void setFreezeAcount(String freezeAcount) {
		this.freezeAcount = freezeAcount;
	}

	public void setIncomeBorrow(String incomeBorrow) {
		this.incomeBorrow = incomeBorrow;
	}

	/**
	 * No this. is needed here since the field Integral and the parameter integral differ in case.
	 */
	public void setIntegral(int integral) {
		Integral = integral;
	}

	public void setJingAmount(String jingAmount) {
		this.jingAmount = jingAmount;
	}

	public void setJingAmount2(String jingAmount2) {
		this.jingAmount2 = jingAmount2;
	}

	public void setNetEarningsInterest(String netEarningsInterest) {
		this.netEarningsInterest = netEarningsInterest;
	}

	public void setRecoverBorrowOut(String recoverBorrowOut) {
		this.recoverBorrowOut = recoverBorrowOut;
	}

	public void setRepayedBorrow(String repayedBorrow) {
		this.repayedBorrow = repayedBorrow;
	}

	public void setRepayingBorrorw(String repayingBorrorw) {
		this.repayingBorrorw = repayingBorrorw;
	}

	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	public void setTotalBorrow(String totalBorrow) {
		this.totalBorrow = totalBorrow;
	}

	public void setTotalInterestCost(String totalInterestCost) {
		this.totalInterestCost = totalInterestCost;
	}

	public void setTotalInvest(String totalInvest) {
		this.totalInvest = totalInvest;
	}

	public void setWithdrawDepositProgress(String withdrawDepositProgress) {
		this.withdrawDepositProgress = withdrawDepositProgress;
	}
	
}
