/*
 * Describes one investment listing as received: amounts, contract name and link, term and term
 * type, dates, novice limits, repayment method, countdown, rates, status, type, prompt texts, and
 * a list of PaymentMethod entries. Every getter returns its field as stored and every setter
 * assigns without checks. Codes such as Status, TypeId or IsNovice can therefore hold values
 * outside the ranges noted beside them, and no amount or countdown is recomputed here.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class TenderBean implements Serializable {
	/**
	 * AviMoney and RemainAmount are set separately; nothing here derives one from the other.
	 */
	private double AviMoney;//标的可投金额
	private String ContractName;//标的合同名称
	private String ContractUrl;//标的合同URL
	private int DeadType;//标的期限类型
	private String DeadTypeDesc;//标的期限类型说明
	/**
	 * Read this together with DeadType, because the number alone does not say which unit it counts
	 * in.
	 */
	private int Deadline;//标的期限数量（月或天）
	private String ExpireDate;//成立日
	private double FeaturesDesc;//标的亮点
	/**
	 * Stored and returned by reference, so a caller editing the returned list edits this listing's
	 * list.
	 */
	private List<PaymentMethod> InvestmentList;//保障信息列表
	/**
	 * The value is kept even when IsNovice is 0; nothing here clears it.
	 */
	private double IsNewMaxAmount;//新手限额 当IsNovice＝1时此参数有效
	private int IsNovice;//是否新手标，0普通标 1新手标
	/**
	 * Unlike the int IsNovice flag, this is a Boolean object and stays null until set. Unboxing
	 * getNewHand() in a condition throws NullPointerException if it was never filled.
	 */
	private Boolean NewHand;//是否新手专享
	private String NewHandAmountDesc;//新手标（仅限新手体验）
	private double RemainAmount;//标的剩余在投金额
	private String RepaymentTypeDesc;//还款方式
	private int RepaymentTypeId;//还款方式ID
	/**
	 * Check for -1 and 0 before treating this as a duration. Any other value is the remaining
	 * time; for example, 90000 means 90 seconds are left.
	 */
	private double ResidualTime;//倒记时间,-1表示未开始,0表示已结束,其他数字表示倒记时的毫秒数
	private double Reward;//标的奖励利率
	private String StartDate;//起息日
	private int Status;//投资标的状态 1正常标 2定向标 3流转标
	private int SurplusQty;//标的剩余可流转数量
	private String Title;//标的副标的Title
	private String TranUnitDesc;//投资标的单位描述
	private int TypeId;//标的类型（1为优选计划，2为尊享计划）
	/**
	 * The amounts and rates are doubles, and nothing here rounds them.
	 */
	private double UnitAmount;//标的投资单元
	private String WarmPrompt;//标的投资加粗提示说明
	private double YearRate;//标的年化利率
	
	public double getAviMoney() {
		return AviMoney;
	}
	public String getContractName() {
		return ContractName;
	}
	public String getContractUrl() {
		return ContractUrl;
	}
	public int getDeadType() {
		return DeadType;
	}
	public String getDeadTypeDesc() {
		return DeadTypeDesc;
	}
	public int getDeadline() {
		return Deadline;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public double getFeaturesDesc() {
		return FeaturesDesc;
	}
	public List<PaymentMethod> getInvestmentList() {
		return InvestmentList;
	}
	public double getIsNewMaxAmount() {
		return IsNewMaxAmount;
	}
	public int getIsNovice() {
		return IsNovice;
	}
	public Boolean getNewHand() {
		return NewHand;
	}
	public String getNewHandAmountDesc() {
		return NewHandAmountDesc;
	}
	public double getRemainAmount() {
		return RemainAmount;
	}
	public String getRepaymentTypeDesc() {
		return RepaymentTypeDesc;
	}
	public int getRepaymentTypeId() {
		return RepaymentTypeId;
	}
	public double getResidualTime() {
		return ResidualTime;
	}
	public double getReward() {
		return Reward;
	}
	public String getStartDate() {
		return StartDate;
	}
	public int getStatus() {
		return Status;
	}
	public int getSurplusQty() {
		return SurplusQty;
	}
	public String getTitle() {
		return Title;
	}
	public String getTranUnitDesc() {
		return TranUnitDesc;
	}
	public int getTypeId() {
		return TypeId;
	}
	public double getUnitAmount() {
		return UnitAmount;
	}
	public String getWarmPrompt() {
		return WarmPrompt;
	}
	public double getYearRate() {
		return YearRate;
	}
	public void setAviMoney(double aviMoney) {
		AviMoney = aviMoney;
	}
	public void setContractName(String contractName) {
		ContractName = contractName;
	}
	public void setContractUrl(String contractUrl) {
		ContractUrl = contractUrl;
	}
	public void setDeadType(int deadType) {
		DeadType = deadType;
	}
	public void setDeadTypeDesc(String deadTypeDesc) {
		DeadTypeDesc = deadTypeDesc;
	}
	public void setDeadline(int deadline) {
		Deadline = deadline;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public void setFeaturesDesc(double featuresDesc) {
		FeaturesDesc = featuresDesc;
	}
	public void setInvestmentList(List<PaymentMethod> investmentList) {
		InvestmentList = investmentList;
	}
	public void setIsNewMaxAmount(double isNewMaxAmount) {
		IsNewMaxAmount = isNewMaxAmount;
	}
	public void setIsNovice(int isNovice) {
		IsNovice = isNovice;
	}
	public void setNewHand(Boolean newHand) {
		NewHand = newHand;
	}
	public void setNewHandAmountDesc(String newHandAmountDesc) {
		NewHandAmountDesc = newHandAmountDesc;
	}
	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}
	public void setRepaymentTypeDesc(String repaymentTypeDesc) {
		RepaymentTypeDesc = repaymentTypeDesc;
	}
	public void setRepaymentTypeId(int repaymentTypeId) {
		RepaymentTypeId = repaymentTypeId;
	}
	public void setResidualTime(double residualTime) {
		ResidualTime = residualTime;
	}
	public void setReward(double reward) {
		Reward = reward;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setSurplusQty(int surplusQty) {
		SurplusQty = surplusQty;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTranUnitDesc(String tranUnitDesc) {
		TranUnitDesc = tranUnitDesc;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	public void setUnitAmount(double unitAmount) {
		UnitAmount = unitAmount;
	}
	public void setWarmPrompt(String warmPrompt) {
		WarmPrompt = warmPrompt;
	}
	public void setYearRate(double yearRate) {
		YearRate = yearRate;
	}


}
