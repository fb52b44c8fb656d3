/*
 * Collects the inputs for a loan application: amount, term, term type, rate, minimum investment
 * unit, payment password, repayment type, project type, title and description. Amount, term, rate
 * and unit are held as strings, so no number checking or conversion happens here. Term type and
 * project type are ints. The three-argument constructor sets project type, title and description,
 * and the remaining fields must come through setters.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 申请标
 */
public class ApplyNetSharesWorth implements Serializable {

	private String Amount;//借款金额
	private String Deadline;//借款期限
	/**
	 * DeadlineType qualifies Deadline, but the class does not tie the two together, so callers
	 * must set both.
	 */
	private int DeadlineType;//借款期限类型
	private String Description;//项目描述


	private String InterestRate;//借款利率
	private String LowerUnit;//最小起投金额
	/**
	 * Holds the payment password as plain text for the object's lifetime, and no method here
	 * clears it.
	 */
	private String PayPwd;//支付密码
	private String RepaymentType;//还款方式
	private int ProjectType;//项目类型
	private String Title;//项目标题


	public ApplyNetSharesWorth(){

	}

	public ApplyNetSharesWorth(int mProjectType,String mTitle,String mDescription){
		super();
		ProjectType = mProjectType;
		Title = mTitle;
		Description = mDescription;
	}

	public String getAmount() {
		return Amount;
	}
	public String getDeadline() {
		return Deadline;
	}

	public int getDeadlineType() {
		return DeadlineType;
	}

	public String getDescription() {
		return Description;
	}

	public String getInterestRate() {
		return InterestRate;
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

	public String getRepaymentType() {
		return RepaymentType;
	}

	public String getTitle() {
		return Title;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setDeadline(String deadline) {
		Deadline = deadline;
	}

	public void setDeadlineType(int deadlineType) {
		DeadlineType = deadlineType;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setInterestRate(String interestRate) {
		InterestRate = interestRate;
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

	public void setRepaymentType(String repaymentType) {
		RepaymentType = repaymentType;
	}

	public void setTitle(String title) {
		Title = title;
	}



}
