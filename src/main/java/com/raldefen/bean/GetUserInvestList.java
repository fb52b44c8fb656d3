/*
 * Describes one investment held by a user as a serializable bean. It covers project and investment
 * ids, title, amounts, rates, progress, term and its unit, share counts, repayment months, and a
 * set of flags and integer status codes. Fields are set and read through plain accessors with no
 * validation or computation. None has an initializer, so object fields start null and numbers and
 * flags start at zero or false. The WePlanX flag has two setters that write the same field.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 
 * <p>
 * Description:接口返回数据
 * </p>
 */
public class GetUserInvestList implements Serializable{

	/**
	 * Fixed version id, as in the other serializable beans here.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * One of several separate ids (Id, InvestId, ProjectId, WeInvestId, BidNo); each is set on its
	 * own and none is derived from another.
	 */
	private String Id;
	// ID
	private String ProjectId;
	// 投资项目ID
	private String Title;
	// 标题
	private String InvestId;
	// 投资ID
	private double AddInterestRate;
	// 加息率
	private String Amount;
	// 投资金额
	private String AddDate;
	// 投资时间
	private String Progress;
	// 项目进度
	private String InterestRate;
	// 项目收益
	private int Deadline;
	// 项目期限
	private String Type;
	// 项目期限单位
	private String ProgressPercent;
	// 项目进度
	private String Status;
	// 状态
	private String RewardMsg;
	// 激励说明
	private String ActivityTips;
	// 标记
	private String BidNo;
	private String WeTitle;

	private int PaymentNumber;
	private String UserName;
	/**
	 * Month counts are held as text, so ordering them as strings goes wrong: "10".compareTo("9")
	 * is negative, though 10 months is more than 9.
	 */
	private String RefundedMonths; // 回款月数
	private String TotalRefundMonths; // 回款总月数
	/**
	 * Written by both setIsWePlanX and setWePlanX and read by isWePlanX; whichever setter runs
	 * last decides the value.
	 */
	private boolean IsWePlanX; // 是否为WePlanX
	private String WeInvestId;
	private int WePlanType;
	// 维计划类型
	private int WeStatus;
	/**
	 * CastedShares and TotalShares are independent ints with no check tying one to the other. On
	 * an unset instance TotalShares is 0, so a share ratio must guard against dividing by it.
	 */
	private int CastedShares;
	// 购买份数
	private int TotalShares;
	private boolean IsAuto;
	// 自动投资状态
	private boolean IsOverDue;
	// 是否逾期
	private String PreProfitRateS;
	// 预期收益率
	private String PreProfitRateE;
	private String InterestAmount;
	// 利息
	private String FirstDate;
	// 起息日

	private double PurchaseAmount;
	/**
	 * AddInterestRate, PurchaseAmount, YearRate and RateOfProgress are doubles, while
	 * InterestRate, the PreProfitRate pair and InterestAmount are strings, so the two groups need
	 * different handling for math and display.
	 */
	private double YearRate;
	private String InvestCommssion;
	// 管理费用
	private int DeadType;
	/**
	 * Set separately from DeadType; nothing keeps the code and this text in step.
	 */
	private String DeadTypeDesc;
	private double RateOfProgress;
	private int FQBweStatus;
	private int ProStatus;
	private int ProfitTypeId;
	// 回款收益方式
	private int FTBStatus; // 福利宝提前体现状态
	private boolean IsFTB; // 是否是福利宝
	private int SubTypeId;

	private int RepeatInvestType;
	// 重复投资类型
	public String getActivityTips() {
		return ActivityTips;
	}
	public String getAddDate() {
		return AddDate;
	}
	public double getAddInterestRate() {
		return AddInterestRate;
	}
	public String getAmount() {
		return Amount;
	}
	public String getBidNo() {
		return BidNo;
	}
	public int getCastedShares() {
		return CastedShares;
	}
	public int getDeadline() {
		return Deadline;
	}
	public int getDeadType() {
		return DeadType;
	}
	public String getDeadTypeDesc() {
		return DeadTypeDesc;
	}
	public int getFQBweStatus() {
		return FQBweStatus;
	}
	public int getFTBStatus() {
		return FTBStatus;
	}
	public String getFirstDate() {
		return FirstDate;
	}
	public String getId() {
		return Id;
	}
	public String getInterestAmount() {
		return InterestAmount;
	}
	public String getInterestRate() {
		return InterestRate;
	}
	public String getInvestCommssion() {
		return InvestCommssion;
	}
	public String getInvestId() {
		return InvestId;
	}
	public int getPaymentNumber() {
		return PaymentNumber;
	}
	public String getPreProfitRateE() {
		return PreProfitRateE;
	}
	public String getPreProfitRateS() {
		return PreProfitRateS;
	}
	public int getProStatus() {
		return ProStatus;
	}
	public int getProfitTypeId() {
		return ProfitTypeId;
	}
	public String getProgress() {
		return Progress;
	}
	public String getProgressPercent() {
		return ProgressPercent;
	}
	public String getProjectId() {
		return ProjectId;
	}
	public double getPurchaseAmount() {
		return PurchaseAmount;
	}
	public double getRateOfProgress() {
		return RateOfProgress;
	}
	public String getRefundedMonths() {
		return RefundedMonths;
	}
	public int getRepeatInvestType() {
		return RepeatInvestType;
	}
	public String getRewardMsg() {
		return RewardMsg;
	}
	/**
	 * Status is a String here, unlike the int WeStatus and ProStatus, so it is compared with
	 * equals and can be null on a fresh instance.
	 */
	public String getStatus() {
		return Status;
	}
	public int getSubTypeId() {
		return SubTypeId;
	}
	public String getTitle() {
		return Title;
	}
	public String getTotalRefundMonths() {
		return TotalRefundMonths;
	}
	public int getTotalShares() {
		return TotalShares;
	}
	/**
	 * Type is text here, not an int code as in GetPaymentDetail.
	 */
	public String getType() {
		return Type;
	}
	public String getUserName() {
		return UserName;
	}
	public String getWeInvestId() {
		return WeInvestId;
	}
	public int getWePlanType() {
		return WePlanType;
	}
	public int getWeStatus() {
		return WeStatus;
	}
	public String getWeTitle() {
		return WeTitle;
	}
	public double getYearRate() {
		return YearRate;
	}
	public boolean isIsAuto() {
		return IsAuto;
	}
	public boolean isIsFTB() {
		return IsFTB;
	}
	public boolean isIsOverDue() {
		return IsOverDue;
	}
	/**
	 * With a single is prefix, JavaBeans introspection names this property wePlanX, which
	 * setWePlanX matches. setIsWePlanX decapitalizes to isWePlanX, a second property name that
	 * writes the same field.
	 */
	public boolean isWePlanX() {
		return IsWePlanX;
	}
	public void setActivityTips(String activityTips) {
		ActivityTips = activityTips;
	}
	public void setAddDate(String addDate) {
		AddDate = addDate;
	}
	public void setAddInterestRate(double addInterestRate) {
		AddInterestRate = addInterestRate;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setBidNo(String bidNo) {
		BidNo = bidNo;
	}
	public void setCastedShares(int castedShares) {
		CastedShares = castedShares;
	}
	public void setDeadline(int deadline) {
		Deadline = deadline;
	}
	public void setDeadType(int deadType) {
		DeadType = deadType;
	}
	public void setDeadTypeDesc(String deadTypeDesc) {
		DeadTypeDesc = deadTypeDesc;
	}
	public void setFQBweStatus(int fQBweStatus) {
		FQBweStatus = fQBweStatus;
	}
	public void setFTBStatus(int fTBStatus) {
		FTBStatus = fTBStatus;
	}
	public void setFirstDate(String firstDate) {
		FirstDate = firstDate;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setInterestAmount(String interestAmount) {
		InterestAmount = interestAmount;
	}
	public void setInterestRate(String interestRate) {
		InterestRate = interestRate;
	}
	public void setInvestCommssion(String investCommssion) {
		InvestCommssion = investCommssion;
	}
	public void setInvestId(String investId) {
		InvestId = investId;
	}
	public void setIsAuto(boolean isAuto) {
		IsAuto = isAuto;
	}
	public void setIsFTB(boolean isFTB) {
		IsFTB = isFTB;
	}
	public void setIsOverDue(boolean isOverDue) {
		IsOverDue = isOverDue;
	}
	public void setIsWePlanX(boolean isWePlanX) {
		IsWePlanX = isWePlanX;
	}
	public void setWePlanX(boolean wePlanX) {
		IsWePlanX = wePlanX;
	}
	public void setPaymentNumber(int paymentNumber) {
		PaymentNumber = paymentNumber;
	}
	public void setPreProfitRateE(String preProfitRateE) {
		PreProfitRateE = preProfitRateE;
	}
	public void setPreProfitRateS(String preProfitRateS) {
		PreProfitRateS = preProfitRateS;
	}
	public void setProStatus(int proStatus) {
		ProStatus = proStatus;
	}
	public void setProfitTypeId(int profitTypeId) {
		ProfitTypeId = profitTypeId;
	}
	public void setProgress(String progress) {
		Progress = progress;
	}
	public void setProgressPercent(String progressPercent) {
		ProgressPercent = progressPercent;
	}
	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}
	public void setPurchaseAmount(double purchaseAmount) {
		PurchaseAmount = purchaseAmount;
	}
	public void setRateOfProgress(double rateOfProgress) {
		RateOfProgress = rateOfProgress;
	}
	public void setRefundedMonths(String refundedMonths) {
		RefundedMonths = refundedMonths;
	}
	public void setRepeatInvestType(int repeatInvestType) {
		RepeatInvestType = repeatInvestType;
	}
	public void setRewardMsg(String rewardMsg) {
		RewardMsg = rewardMsg;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public void setSubTypeId(int subTypeId) {
		SubTypeId = subTypeId;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTotalRefundMonths(String totalRefundMonths) {
		TotalRefundMonths = totalRefundMonths;
	}
	public void setTotalShares(int totalShares) {
		TotalShares = totalShares;
	}
	public void setType(String type) {
		Type = type;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public void setWeInvestId(String weInvestId) {
		WeInvestId = weInvestId;
	}
	public void setWePlanType(int wePlanType) {
		WePlanType = wePlanType;
	}
	public void setWeStatus(int weStatus) {
		WeStatus = weStatus;
	}
	public void setWeTitle(String weTitle) {
		WeTitle = weTitle;
	}
	public void setYearRate(double yearRate) {
		YearRate = yearRate;
	}


}
