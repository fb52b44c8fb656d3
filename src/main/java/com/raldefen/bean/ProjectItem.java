/*
 * Describes one investable project in a listing: identifier, names, term and term unit, base,
 * reward and new reward rates, remaining balance, progress text, share counts, repayment and
 * feature texts, and type ids. It is a passive serializable bean whose getters and setters copy
 * values in and out without checks. Relations such as the remaining balance staying within
 * TotalAmount, or CastedShares staying within TotalShares, hold only if the code that fills the
 * bean keeps them.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 项目对象
 */
public class ProjectItem implements Serializable
{

	/**
	 * The fixed stream id lets Java deserialize copies written before fields were added; the new
	 * fields then take their defaults (0, false, null) instead of failing.
	 */
	private static final long serialVersionUID = 1L;

	/*项目id*/
	private String Id;

	/*项目名称*/
	private String ProjectName;

	/*期限*/
	private int Deadline;

	/*期限类型：0 天 1 月  2年*/
	private int DeadType;

	/*期限描述：DeadType 为1时，具体天 具体月 具体年的描述*/
	private String DeadTypeDesc;

	/*结束期限*/
	private int EndDeadline;

	/*年化利率:(不包含加息)*/
	private double YearRate;

	/*加息利率*/
	private double RewardRate;

	/*新版加息利率*/
	private double NewRewardRate;

	/*剩余可投金额*/
	private double ChargeBalance;

	/*投标进度*/
	private String Progress;

	/*待收利息*/
	private String CastInterest;

	/*标名称*/
	private String Title;

	/**
	 * TotalShares is read and written only through the accessors right below, which sit ahead of
	 * the CastedShares field; the order of fields in the source has no effect on behaviour.
	 */
	private int TotalShares;

	public int getTotalShares() {
		return TotalShares;
	}

	public void setTotalShares(int totalShares) {
		TotalShares = totalShares;
	}

	public int getCastedShares() {
		return CastedShares;
	}

	public void setCastedShares(int castedShares) {
		CastedShares = castedShares;
	}

	/**
	 * Declared after its accessors; a field is in scope throughout the class body, so the methods
	 * above can already use it.
	 */
	private int CastedShares;

	/**
	 * PreProfitRateS and PreProfitRateE are independent doubles; no code keeps one below the
	 * other.
	 */
	private double PreProfitRateS;

	private double PreProfitRateE;

    //还款方式
	private String RepaymentType;

	/*本息保障*/
	private String PrincipalInterestSecured;

	/*活动名称*/
	private String ActivityTips;

	/*投资类型id:1*/
	private int TypeId;

	/*基金类型子id: 0*/
	private int SubTypeId;

	/*收益类型：1 按期计息，0 T+1计息*/
	private int ProfitTypeId;

	/**
	 * No value meanings are given for this field; it reads 0 when never set.
	 */
	private int XmbSubType;

	/*标的总金额*/
	private double TotalAmount;

	/**
	 * The feature texts are plain Strings; FeaturesIsOpen below is a separate flag, and nothing
	 * here clears these texts when that flag is false.
	 */
	private String ProjectFeatures;
	private String SafetyFeatures;
	/*    3   短期投资   90-365天本息保障*/
	private String Features;
	private String Features2;
	private String Features3;

	public String getFeatures() {
		return Features;
	}

	public void setFeatures(String features) {
		Features = features;
	}

	public String getFeatures2() {
		return Features2;
	}

	public void setFeatures2(String features2) {
		Features2 = features2;
	}

	public String getFeatures3() {
		return Features3;
	}

	public void setFeatures3(String features3) {
		Features3 = features3;
	}


	public int getXmbSubType() {
		return XmbSubType;
	}

	public void setXmbSubType(int xmbSubType) {
		XmbSubType = xmbSubType;
	}

	public String getProjectFeatures() {
		return ProjectFeatures;
	}

	public void setProjectFeatures(String projectFeatures) {
		ProjectFeatures = projectFeatures;
	}

	public String getSafetyFeatures() {
		return SafetyFeatures;
	}

	public void setSafetyFeatures(String safetyFeatures) {
		SafetyFeatures = safetyFeatures;
	}

	/**
	 * The boolean getter uses the "is" prefix and the setter matches it, so JavaBeans tools see a
	 * single property, featuresIsOpen, for both.
	 */
	private boolean FeaturesIsOpen;

	public boolean isFeaturesIsOpen() {
		return FeaturesIsOpen;
	}

	public void setFeaturesIsOpen(boolean featuesIsOpen) {
		FeaturesIsOpen = featuesIsOpen;
	}

	public double getNewRewardRate() {
		return NewRewardRate;
	}

	public void setNewRewardRate(double newRewardRate) {
		NewRewardRate = newRewardRate;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public int getDeadline() {
		return Deadline;
	}

	public void setDeadline(int deadline) {
		Deadline = deadline;
	}

	/**
	 * DeadType defaults to 0, which the field note lists as days, so an item whose unit was never
	 * set reads as a day-based term.
	 */
	public int getDeadType() {
		return DeadType;
	}

	public void setDeadType(int deadType) {
		DeadType = deadType;
	}

	public String getDeadTypeDesc() {
		return DeadTypeDesc;
	}

	public void setDeadTypeDesc(String deadTypeDesc) {
		DeadTypeDesc = deadTypeDesc;
	}

	public int getEndDeadline() {
		return EndDeadline;
	}

	public void setEndDeadline(int endDeadline) {
		EndDeadline = endDeadline;
	}

	public double getYearRate() {
		return YearRate;
	}

	public void setYearRate(double yearRate) {
		YearRate = yearRate;
	}

	public double getRewardRate() {
		return RewardRate;
	}

	public void setRewardRate(double rewardRate) {
		RewardRate = rewardRate;
	}

	public double getChargeBalance() {
		return ChargeBalance;
	}

	public void setChargeBalance(double chargeBalance) {
		ChargeBalance = chargeBalance;
	}

	public String getProgress() {
		return Progress;
	}

	public void setProgress(String progress) {
		Progress = progress;
	}

	public String getCastInterest() {
		return CastInterest;
	}

	public void setCastInterest(String castInterest) {
		CastInterest = castInterest;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public double getPreProfitRateS() {
		return PreProfitRateS;
	}

	public void setPreProfitRateS(double preProfitRateS) {
		PreProfitRateS = preProfitRateS;
	}

	public double getPreProfitRateE() {
		return PreProfitRateE;
	}

	public void setPreProfitRateE(double preProfitRateE) {
		PreProfitRateE = preProfitRateE;
	}

	public String getRepaymentType() {
		return RepaymentType;
	}

	public void setRepaymentType(String repaymentType) {
		RepaymentType = repaymentType;
	}

	public String getPrincipalInterestSecured() {
		return PrincipalInterestSecured;
	}

	public void setPrincipalInterestSecured(String principalInterestSecured) {
		PrincipalInterestSecured = principalInterestSecured;
	}

	public String getActivityTips() {
		return ActivityTips;
	}

	public void setActivityTips(String activityTips) {
		ActivityTips = activityTips;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	public int getSubTypeId() {
		return SubTypeId;
	}

	public void setSubTypeId(int subTypeId) {
		SubTypeId = subTypeId;
	}

	/**
	 * ProfitTypeId also defaults to 0, the value the field note gives for T+1 accrual, so an unset
	 * item reads as T+1 rather than as unknown.
	 */
	public int getProfitTypeId() {
		return ProfitTypeId;
	}

	public void setProfitTypeId(int profitTypeId) {
		ProfitTypeId = profitTypeId;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}
}
