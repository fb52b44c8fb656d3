/*
 * Holds an account fund summary as nineteen String fields, one of them Result, each with one
 * getter and one setter that pass the value straight through, plus a toString that prints every
 * field. Because all figures, Integral included, are strings, no arithmetic or parsing happens
 * here.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class GetFundAccountInfo implements Serializable {
	
	/**
	 * Fixing the ID at 1L keeps serialized instances readable after compatible changes such as
	 * adding a field, which then reads null when older data is deserialized.
	 */
	private static final long serialVersionUID = 1L;
	private String AviMoney;
	private String BonusMoney;
	private String CompetitiveTenderBorrow;
	private String DueConfirmRecharge;
	private String DueInPAndI;
	private String DueOutPAndI;
	private String FreezeAcount;
	private String IncomeBorrow;
	/**
	 * Integral is a String here but an int in FundAccountInfo, so copying across needs parsing,
	 * and Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String Integral;
	private String NetEarningsInterest;
	private String RecoverBorrowOut;
	private String RepayedBorrow;
	private String RepayingBorrorw;
	/**
	 * Result has no counterpart in FundAccountInfo, and nothing here interprets its value.
	 */
	private String Result;
	private String RewardMoney;
	private String TotalBorrow;
	private String TotalInterestCost;
	private String TotalInvest;
	private String WithdrawDepositProgress;

	public String getAviMoney() {
		return AviMoney;
	}

	public String getBonusMoney() {
		return BonusMoney;
	}

	public String getCompetitiveTenderBorrow() {
		return CompetitiveTenderBorrow;
	}

	public String getDueConfirmRecharge() {
		return DueConfirmRecharge;
	}

	public String getDueInPAndI() {
		return DueInPAndI;
	}

	public String getDueOutPAndI() {
		return DueOutPAndI;
	}

	public String getFreezeAcount() {
		return FreezeAcount;
	}

	public String getIncomeBorrow() {
		return IncomeBorrow;
	}

	public String getIntegral() {
		return Integral;
	}

	public String getNetEarningsInterest() {
		return NetEarningsInterest;
	}

	public String getRecoverBorrowOut() {
		return RecoverBorrowOut;
	}

	public String getRepayedBorrow() {
		return RepayedBorrow;
	}

	public String getRepayingBorrorw() {
		return RepayingBorrorw;
	}

	public String getResult() {
		return Result;
	}

	public String getRewardMoney() {
		return RewardMoney;
	}

	public String getTotalBorrow() {
		return TotalBorrow;
	}

	public String getTotalInterestCost() {
		return TotalInterestCost;
	}

	public String getTotalInvest() {
		return TotalInvest;
	}

	public String getWithdrawDepositProgress() {
		return WithdrawDepositProgress;
	}

	/**
	 * Setters assign without this. because the capitalised field names differ from the lower-case
	 * parameters.
	 */
	public void setAviMoney(String aviMoney) {
		AviMoney = aviMoney;
	}

	public void setBonusMoney(String bonusMoney) {
		BonusMoney = bonusMoney;
	}

	public void setCompetitiveTenderBorrow(String competitiveTenderBorrow) {
		CompetitiveTenderBorrow = competitiveTenderBorrow;
	}

	public void setDueConfirmRecharge(String dueConfirmRecharge) {
		DueConfirmRecharge = dueConfirmRecharge;
	}

	public void setDueInPAndI(String dueInPAndI) {
		DueInPAndI = dueInPAndI;
	}

	public void setDueOutPAndI(String dueOutPAndI) {
		DueOutPAndI = dueOutPAndI;
	}

	public void setFreezeAcount(String freezeAcount) {
		FreezeAcount = freezeAcount;
	}

	public void setIncomeBorrow(String incomeBorrow) {
		IncomeBorrow = incomeBorrow;
	}

	public void setIntegral(String integral) {
		Integral = integral;
	}

	public void setNetEarningsInterest(String netEarningsInterest) {
		NetEarningsInterest = netEarningsInterest;
	}

	public void setRecoverBorrowOut(String recoverBorrowOut) {
		RecoverBorrowOut = recoverBorrowOut;
	}

	public void setRepayedBorrow(String repayedBorrow) {
		RepayedBorrow = repayedBorrow;
	}

	public void setRepayingBorrorw(String repayingBorrorw) {
		RepayingBorrorw = repayingBorrorw;
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setRewardMoney(String rewardMoney) {
		RewardMoney = rewardMoney;
	}

	public void setTotalBorrow(String totalBorrow) {
		TotalBorrow = totalBorrow;
	}

	public void setTotalInterestCost(String totalInterestCost) {
		TotalInterestCost = totalInterestCost;
	}

	public void setTotalInvest(String totalInvest) {
		TotalInvest = totalInvest;
	}

	public void setWithdrawDepositProgress(String withdrawDepositProgress) {
		WithdrawDepositProgress = withdrawDepositProgress;
	}

	/**
	 * Static accessor for the constant; it always returns 1 and plays no part in serialization
	 * itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Builds the text by concatenation, starting with Result and following an order unlike the
	 * declaration order; null fields print as null, so with only Result set to "1" the output
	 * begins GetFundAccountInfo [Result=1, BonusMoney=null, AviMoney=null. A field added to the
	 * class only appears here once it is added to this chain by hand.
	 */
	@Override
	public String toString() {
		return "GetFundAccountInfo [Result=" + Result + ", BonusMoney="
				+ BonusMoney + ", AviMoney=" + AviMoney + ", DueInPAndI="
				+ DueInPAndI + ", DueOutPAndI=" + DueOutPAndI + ", Integral="
				+ Integral + ", RewardMoney=" + RewardMoney
				+ ", WithdrawDepositProgress=" + WithdrawDepositProgress
				+ ", DueConfirmRecharge=" + DueConfirmRecharge
				+ ", FreezeAcount=" + FreezeAcount + ", NetEarningsInterest="
				+ NetEarningsInterest + ", TotalInvest=" + TotalInvest
				+ ", RecoverBorrowOut=" + RecoverBorrowOut + ", IncomeBorrow="
				+ IncomeBorrow + ", TotalBorrow=" + TotalBorrow
				+ ", CompetitiveTenderBorrow=" + CompetitiveTenderBorrow
				+ ", RepayingBorrorw=" + RepayingBorrorw + ", RepayedBorrow="
				+ RepayedBorrow + ", TotalInterestCost=" + TotalInterestCost
				+ "]";
	}

}
