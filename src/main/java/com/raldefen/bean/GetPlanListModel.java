/*
 * Carries one row of a plan or repayment listing as a serializable bean: ids, title, return time,
 * grade, interest and amount text, penalty and overdue-interest figures, and integer status and
 * type codes. Every field has a plain getter and setter with no checks; object fields start null
 * and numbers start at zero.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 
 * <p>
 * Description:接口返回数据
 * </p>
 */
public class GetPlanListModel implements Serializable {

	/**
	 * Fixed so that Java serialization does not compute a version id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String ProjectId;
	// ID
	private String Title;
	// 标题
	private String returnTime;
	// 回款时间

	private double PenaltyAmount;
	// 罚息
	private int status;
	// 状态
	private double OverDueInterest;
	// 逾期利息
	private String Grade;
	// 等级
	private String Interest;
	// 利息
	private String FloatInterest;
	// 利息
	private String FlostExplanation;
	/**
	 * Amounts here are text while PenaltyAmount and OverDueInterest are doubles, so combining them
	 * means parsing this value first.
	 */
	private String amount;
	// 本息
	private String overAmount;
	// 逾期金额

	private int TypeId;
	/**
	 * An int here, while GetPaymentDetail keeps SubTypeId as a String, so copying between the two
	 * needs a conversion.
	 */
	private int SubTypeId;

	public String getAmount() {
		return amount;
	}

	public String getFloatInterest() {
		return FloatInterest;
	}

	public String getFlostExplanation() {
		return FlostExplanation;
	}

	public String getGrade() {
		return Grade;
	}

	public String getInterest() {
		return Interest;
	}

	public String getOverAmount() {
		return overAmount;
	}

	/**
	 * Returns 0.0 when never set, which reads the same as a real zero.
	 */
	public double getOverDueInterest() {
		return OverDueInterest;
	}

	public double getPenaltyAmount() {
		return PenaltyAmount;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public int getStatus() {
		return status;
	}

	public int getSubTypeId() {
		return SubTypeId;
	}

	public String getTitle() {
		return Title;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFloatInterest(String floatInterest) {
		FloatInterest = floatInterest;
	}

	public void setFlostExplanation(String flostExplanation) {
		FlostExplanation = flostExplanation;
	}

	public void setGrade(String grade) {
		Grade = grade;
	}

	public void setInterest(String interest) {
		Interest = interest;
	}

	public void setOverAmount(String overAmount) {
		this.overAmount = overAmount;
	}

	public void setOverDueInterest(double overDueInterest) {
		OverDueInterest = overDueInterest;
	}

	public void setPenaltyAmount(double penaltyAmount) {
		PenaltyAmount = penaltyAmount;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubTypeId(int subTypeId) {
		SubTypeId = subTypeId;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

}
