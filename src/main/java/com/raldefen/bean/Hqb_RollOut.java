/*
 * Holds the data for a roll-out: the amount available to withdraw, the expected earnings, the
 * expected arrival date as a string, and the target bank account number and holder name. Getters
 * and setters copy values in and out with no checks.
 */
package com.raldefen.bean;

public class Hqb_RollOut {

	private double AvailAmount;
	private double CoinsAmount;
	private String ExpectDate;
	/**
	 * Kept as a String rather than a number, so leading zeros in an account number survive.
	 */
	private String BankAccount;
	private String BankAccountName;
	
	public double getAvailAmount() {
		return AvailAmount;
	}
	public String getBankAccount() {
		return BankAccount;
	}
	public String getBankAccountName() {
		return BankAccountName;
	}
	public double getCoinsAmount() {
		return CoinsAmount;
	}
	public String getExpectDate() {
		return ExpectDate;
	}
	public void setAvailAmount(double availAmount) {
		AvailAmount = availAmount;
	}
	public void setBankAccount(String bankAccount) {
		BankAccount = bankAccount;
	}
	public void setBankAccountName(String bankAccountName) {
		BankAccountName = bankAccountName;
	}
	public void setCoinsAmount(double coinsAmount) {
		CoinsAmount = coinsAmount;
	}
	public void setExpectDate(String expectDate) {
		ExpectDate = expectDate;
	}

	/**
	 * AvailAmount//可转出金额
        CoinsAmount//预期收益
        ExpectDate//预期到账日期
	 */
}
