/*
 * Holds one serializable record of repayment detail for an investment: progress and yield text,
 * amounts, counts of months refunded, integer status and type codes, two child lists, and several
 * prompt or description strings. Every field has a plain getter and setter with no checks and no
 * derived values, so whatever a caller stores comes back unchanged. Many text fields start as
 * empty strings and both lists start empty. The other object fields start as null and primitives
 * as zero or false, so a fresh instance mixes "" and null for unset text.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPaymentDetail implements Serializable {

	/**
	 * Declared so that Java serialization uses 1 instead of an id computed from the class shape.
	 * When fields are added, older streams still read, and the added fields come back as null,
	 * zero or false rather than their initializer values, because deserialization does not run the
	 * field initializers of a Serializable class.
	 */
	private static final long serialVersionUID = 1L;

	private boolean IsAuto;
// 自动投资状态
	private String ProgressPercent;
// 项目进度
	private String LatestYield;
	// 收益率
	private String AddDate = "";
	// 投资时间
	private int InvestmentPeriod;
	// 投资期限
	private int InvestmentPeriodDay;
	// 投资期限天数
	private String MarketValueDate;
	// 回款详情数据
	private String Result = "";
	/**
	 * Like the text fields around it, this starts as "" so a fresh instance never returns null
	 * here, but calling the setter with null still stores null.
	 */
	private String Title = "";
	private String ProjectType = "";
	private String ProjectId = "";
	/**
	 * Money figures in this block are text, so sums or comparisons need the caller to parse them;
	 * the default "" is not a number, and Double.parseDouble throws NumberFormatException on it.
	 */
	private String TotalAmount = "";
	private String Amount = "";
	private String Interest = "";
	private String Commission = "";
	/**
	 * Month counts are text too, so comparing refunded against total months as strings misorders
	 * them: "10".compareTo("9") is negative.
	 */
	private String RefundedMonths = "";
	private String TotalRefundMonths = "";
	private String PayedAmount = "";
	private String UnPayAmount = "";
	// 未收本息
	private int Type;
	/**
	 * Integer codes default to 0, so an instance whose code was never set looks the same as one
	 * set to 0.
	 */
	private int Status;
	private int ProfitTypeId;
	// 回款收益方式
	private String TranId;
	/**
	 * Unlike the text rate and yield fields, this rate is a double and can be used in arithmetic
	 * directly; unset, it reads 0.0.
	 */
	private double CurInterestRate;
	/**
	 * Starts as an empty list so a fresh instance can be iterated without a null check.
	 * Serializing the bean also serializes each element, which fails with NotSerializableException
	 * if an element's class is not Serializable.
	 */
	private ArrayList<GetPaymentBillList> list = new ArrayList<GetPaymentBillList>();
	/**
	 * The field has the same name as its element type; Java resolves the name in type positions to
	 * the class and elsewhere to the field, so both uses compile.
	 */
	private ArrayList<NetTrendList> NetTrendList = new ArrayList<NetTrendList>();
	private String ContactUrl;
	private String PromptMsg;
	private boolean IsRepayAdvance;
	private String RepayAdvanceDesc;
	private String RepaymentTypeDesc;
	private String TranAdvanceInterest;

	private String WeTitle;
	private String WeLastReturnTime;
	private String SubTypeId;

	private String TenderDate; // 认购日期
	private boolean IsOverDue;

	/**
	 * Static, so it needs no instance, and it returns the constant 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getAddDate() {
		return AddDate;
	}

	public String getAmount() {
		return Amount;
	}

	public String getCommission() {
		return Commission;
	}

	public String getContactUrl() {
		return ContactUrl;
	}

	public double getCurInterestRate() {
		return CurInterestRate;
	}

	public String getInterest() {
		return Interest;
	}

	public int getInvestmentPeriod() {
		return InvestmentPeriod;
	}

	public int getInvestmentPeriodDay() {
		return InvestmentPeriodDay;
	}

	public String getLatestYield() {
		return LatestYield;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing items through the result changes
	 * this bean.
	 */
	public ArrayList<GetPaymentBillList> getList() {
		return list;
	}

	public String getMarketValueDate() {
		return MarketValueDate;
	}

	/**
	 * The fully qualified type names the same class that the field holds.
	 */
	public ArrayList<com.raldefen.bean.NetTrendList> getNetTrendList() {
		return NetTrendList;
	}

	public String getPayedAmount() {
		return PayedAmount;
	}

	public int getProfitTypeId() {
		return ProfitTypeId;
	}

	public String getProgressPercent() {
		return ProgressPercent;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public String getProjectType() {
		return ProjectType;
	}

	public String getPromptMsg() {
		return PromptMsg;
	}

	public String getRefundedMonths() {
		return RefundedMonths;
	}

	public String getRepayAdvanceDesc() {
		return RepayAdvanceDesc;
	}

	public String getRepaymentTypeDesc() {
		return RepaymentTypeDesc;
	}

	public String getResult() {
		return Result;
	}

	public int getStatus() {
		return Status;
	}

	public String getSubTypeId() {
		return SubTypeId;
	}

	public String getTenderDate() {
		return TenderDate;
	}

	public String getTitle() {
		return Title;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public String getTotalRefundMonths() {
		return TotalRefundMonths;
	}

	public String getTranAdvanceInterest() {
		return TranAdvanceInterest;
	}

	public String getTranId() {
		return TranId;
	}

	public int getType() {
		return Type;
	}

	public String getUnPayAmount() {
		return UnPayAmount;
	}

	public String getWeLastReturnTime() {
		return WeLastReturnTime;
	}

	public String getWeTitle() {
		return WeTitle;
	}

	public boolean isIsAuto() {
		return IsAuto;
	}

	public boolean isIsOverDue() {
		return IsOverDue;
	}

	public boolean isIsRepayAdvance() {
		return IsRepayAdvance;
	}

	public void setAddDate(String addDate) {
		AddDate = addDate;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setCommission(String commission) {
		Commission = commission;
	}

	public void setContactUrl(String contactUrl) {
		ContactUrl = contactUrl;
	}

	public void setCurInterestRate(double curInterestRate) {
		CurInterestRate = curInterestRate;
	}

	public void setInterest(String interest) {
		Interest = interest;
	}

	public void setInvestmentPeriod(int investmentPeriod) {
		InvestmentPeriod = investmentPeriod;
	}

	public void setInvestmentPeriodDay(int investmentPeriodDay) {
		InvestmentPeriodDay = investmentPeriodDay;
	}

	public void setIsAuto(boolean isAuto) {
		IsAuto = isAuto;
	}

	public void setIsOverDue(boolean isOverDue) {
		IsOverDue = isOverDue;
	}

	public void setIsRepayAdvance(boolean isRepayAdvance) {
		IsRepayAdvance = isRepayAdvance;
	}

	public void setLatestYield(String latestYield) {
		LatestYield = latestYield;
	}

	/**
	 * Stores the given reference as is: later changes to the caller's list show up here, and
	 * passing null makes getList return null.
	 */
	public void setList(ArrayList<GetPaymentBillList> list) {
		this.list = list;
	}

	public void setMarketValueDate(String marketValueDate) {
		MarketValueDate = marketValueDate;
	}

	/**
	 * Same reference rule as setList, applied to the trend list.
	 */
	public void setNetTrendList(ArrayList<NetTrendList> netTrendList) {
		NetTrendList = netTrendList;
	}

	public void setPayedAmount(String payedAmount) {
		PayedAmount = payedAmount;
	}

	public void setProfitTypeId(int profitTypeId) {
		ProfitTypeId = profitTypeId;
	}

	public void setProgressPercent(String progressPercent) {
		ProgressPercent = progressPercent;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public void setProjectType(String projectType) {
		ProjectType = projectType;
	}

	public void setPromptMsg(String promptMsg) {
		PromptMsg = promptMsg;
	}

	public void setRefundedMonths(String refundedMonths) {
		RefundedMonths = refundedMonths;
	}

	public void setRepayAdvanceDesc(String repayAdvanceDesc) {
		RepayAdvanceDesc = repayAdvanceDesc;
	}

	public void setRepaymentTypeDesc(String repaymentTypeDesc) {
		RepaymentTypeDesc = repaymentTypeDesc;
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setSubTypeId(String subTypeId) {
		SubTypeId = subTypeId;
	}

	public void setTenderDate(String tenderDate) {
		TenderDate = tenderDate;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public void setTotalRefundMonths(String totalRefundMonths) {
		TotalRefundMonths = totalRefundMonths;
	}

	public void setTranAdvanceInterest(String tranAdvanceInterest) {
		TranAdvanceInterest = tranAdvanceInterest;
	}

	public void setTranId(String tranId) {
		TranId = tranId;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setUnPayAmount(String unPayAmount) {
		UnPayAmount = unPayAmount;
	}

	public void setWeLastReturnTime(String weLastReturnTime) {
		WeLastReturnTime = weLastReturnTime;
	}

	public void setWeTitle(String weTitle) {
		WeTitle = weTitle;
	}

}
