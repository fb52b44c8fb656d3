/*
 * Describes one entry in a user's investment list: project and order ids and titles, principal and
 * interest, overdue days, overdue interest and penalty, refund progress in months, and several
 * integer type and status codes. Principal and interest are strings while the overdue interest and
 * penalty are doubles, so a caller combining them must parse the strings first.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的理财列表项数据模型
 * 
 * 
 */
public class MyFinancialItemModel implements Serializable {
	/**
	 * Interest and Principal read null when unset, while the numeric fields below read 0 or 0.0.
	 */
	private String Interest;
	private int OverDays;
	/**
	 * Overdue interest and penalty are doubles, so sums carry binary rounding; for example, 0.1 +
	 * 0.2 gives 0.30000000000000004.
	 */
	private double OverDueInterest;
	private double PenaltyAmount;
	private int Periods;
	/**
	 * 本金
	 */
	private String Principal;

	/**
	 * The integer codes ProfitTypeId, RepeatInvestType, Status, SubTypeId, Type and WePlanType are
	 * stored as given, and their meanings are not defined in this class. An unset code reads 0,
	 * which cannot be told apart from a real code of 0.
	 */
	private int ProfitTypeId;

	private String ProjectId;
	private String ProjectTitle;
	/**
	 * RefundedMonths and TotalRefundMonths are independent counters, and nothing keeps the first
	 * at or below the second; for example, 13 of 12 is stored as is.
	 */
	private int RefundedMonths;
	private int RepeatInvestType;
	/**
	 * 状态
	 */
	private int Status;
	private int SubTypeId;
	private String SubscribeId;
	private String Title;
	private int TotalRefundMonths;
	private int Type;
	private String WeOrderId;
	private int WePlanType;

	private String WeTitle;

	public String getInterest() {
		return Interest;
	}

	public int getOverDays() {
		return OverDays;
	}

	public double getOverDueInterest() {
		return OverDueInterest;
	}

	public double getPenaltyAmount() {
		return PenaltyAmount;
	}

	public int getPeriods() {
		return Periods;
	}

	public String getPrincipal() {
		return Principal;
	}

	public int getProfitTypeId() {
		return ProfitTypeId;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public String getProjectTitle() {
		return ProjectTitle;
	}

	public int getRefundedMonths() {
		return RefundedMonths;
	}

	public int getRepeatInvestType() {
		return RepeatInvestType;
	}

	public int getStatus() {
		return Status;
	}

	public int getSubTypeId() {
		return SubTypeId;
	}

	public String getSubscribeId() {
		return SubscribeId;
	}

	public String getTitle() {
		return Title;
	}

	public int getTotalRefundMonths() {
		return TotalRefundMonths;
	}

	public int getType() {
		return Type;
	}

	public String getWeOrderId() {
		return WeOrderId;
	}

	public int getWePlanType() {
		return WePlanType;
	}

	public String getWeTitle() {
		return WeTitle;
	}

	public void setInterest(String interest) {
		Interest = interest;
	}

	public void setOverDays(int overDays) {
		OverDays = overDays;
	}

	public void setOverDueInterest(double overDueInterest) {
		OverDueInterest = overDueInterest;
	}

	public void setPenaltyAmount(double penaltyAmount) {
		PenaltyAmount = penaltyAmount;
	}

	public void setPeriods(int periods) {
		Periods = periods;
	}

	public void setPrincipal(String principal) {
		Principal = principal;
	}

	public void setProfitTypeId(int profitTypeId) {
		ProfitTypeId = profitTypeId;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public void setProjectTitle(String projectTitle) {
		ProjectTitle = projectTitle;
	}

	public void setRefundedMonths(int refundedMonths) {
		RefundedMonths = refundedMonths;
	}

	public void setRepeatInvestType(int repeatInvestType) {
		RepeatInvestType = repeatInvestType;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setSubTypeId(int subTypeId) {
		SubTypeId = subTypeId;
	}

	public void setSubscribeId(String subscribeId) {
		SubscribeId = subscribeId;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setTotalRefundMonths(int totalRefundMonths) {
		TotalRefundMonths = totalRefundMonths;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setWeOrderId(String weOrderId) {
		WeOrderId = weOrderId;
	}

	public void setWePlanType(int wePlanType) {
		WePlanType = wePlanType;
	}

	/**
	 * Setters are plain stores, so code filling this entry must set each field it needs; any field
	 * it skips keeps its default.
	 */
	public void setWeTitle(String weTitle) {
		WeTitle = weTitle;
	}
}
