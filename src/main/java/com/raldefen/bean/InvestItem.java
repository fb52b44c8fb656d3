/*
 * Holds one investment project as listed to users: identity and naming, rates, term, share counts,
 * amounts, feature and safety texts, icon and link addresses, and type and status codes. Each
 * field has a plain getter and setter with no checks, parsing or derived values, so callers do any
 * arithmetic or formatting themselves. Several values that read as numbers, such as the rates,
 * progress, single-share amount and purchase limit, are kept as Strings. The class is
 * Serializable, and every field is a primitive or a String.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class InvestItem implements Serializable {
	/**
		BuybackShares	Number	回购份数,md
		CastInterest	String	投资单份金额,md
		CastedShares	Number	已投份数,md
		ChargeBalance	Number	利息管理费,md
		DeadType	Number	期限类型,md
		DeadTypeDesc	String	期限类型描述,md
		Deadline	Number	实标的期限,md
		EndDeadline	Number	投标结束期限,md
		EndYearRate	String	回款收益率,md
		Features	String	特色1,md
		Features2	String	特色2,md
		Features3	String	特色3,md
		Id	String	项目id,md
		InterestRate	String	年利率,md
		IsWeFQB	Boolean	是不是富勤宝标,md
		IsWePlan	Number	是否是我的计划,md（0:否 1:是）
		LowerUnit	Number	投标单位,md
		NewHand	Boolean	是否是新手标,md
		PrincipalInterestSecured	String	本息保障,md
		ProductName	String	标种名称（融标、贷等等）,md
		Progress	String	进度（百分比）,md
		ProjectFeatures	String	项目特色,md
		ProjectName	String	项目名称,md
		PurchaseLimit	String	可购买数量,md
		RepaymentType	String	还款金额,md
		RewardRate	Number	奖励利率,md
		SafetyFeatures	String	安全保障,md
		SatetyProtectUrl	String	安全保障底部文案,md
		Status	Number	标的状态,md
		SubTypeId	Number	标的子类型,md
		SubscribePerson	Number	订阅人数,md
		Title	String	标题,md
		TotalAmount	Number	标的总金额,md
		TotalShares	Number	总份数,md
		TypeId	Number	投资类型,md
		UpIconContent	String	富勤宝上面文字,md
		UpIconLinkUrl	String	富勤宝上面小图标跳转地址,md
		UpIconUrl3x	String	富勤宝上面小图标,md
		WePlanType	Number	富长天还是富闪通（1:富长天,2:富闪通）,md
		XmbSubType	Number	新手宝子类型,md
		YearRate	String	年利率,md
	 */
	private String Id;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from a value that never
     * arrived.
     */
    private int  XmbSubType;
    /**
     * Stored as a double, unlike the string rate fields; nothing here relates it to TotalShares or
     * CastInterest.
     */
    private double TotalAmount;
    /**
     * Kept as a String even though it is a money value, so it must be parsed before it can be used
     * in any sum.
     */
    private String CastInterest;// 投资单份金额,md
    /**
     * Together with TotalShares and BuybackShares this shows how far sales have gone, but the
     * class computes no remainder; with 300 cast of 1000 total, a caller works out the 700 left
     * itself.
     */
    private int CastedShares;// 已投份数,md
    /**
     * Set independently of DeadTypeDesc, so the code and its description text can disagree if only
     * one is updated.
     */
    private int DeadType;// 期限类型,md
    private String DeadTypeDesc;// 期限类型描述,md
    /**
     * Term as a bare int with no unit attached; read it together with DeadType.
     */
    private int  Deadline;
    private int  EndDeadline;// 投标结束期限,md
    /**
     * InterestRate and YearRate are separate Strings that are never compared or synced here.
     */
    private String InterestRate;
    private String YearRate;
    private String Title;// 标题,md
    private String Features;
    private String ProductName;
    private int SubTypeId;// 标的子类型,md
    /**
     * Percentage progress stored as a String; a caller must parse it before using it as a number.
     */
    private String Progress;
    private String EndYearRate;
    private int SubscribePerson;// 订阅人数,md
    private String ProjectName;// 项目名称,md
    private int  TotalShares;

    /**
     * TypeId, SubTypeId and XmbSubType are independent codes; nothing here requires a sub-type to
     * match its type.
     */
    private int  TypeId;// 投资类型,md
    private String PrincipalInterestSecured;// 本息保障,md
    private int  BuybackShares;// 回购份数,md
    private String SafetyFeatures;
    /**
     * Any int is accepted here, not only 1 or 2.
     */
    private int  WePlanType;// 富长天还是富闪通（1:富长天,2:富闪通）,md
    private String RepaymentType;// 还款金额,md
    /**
     * A double while the base rates are Strings, so combining them needs a parse first; for
     * example "8.5" parsed to 8.5 plus a reward of 0.5 gives 9.0.
     */
    private double  RewardRate;// 奖励利率,md
    /**
     * Nothing here checks that an investment amount is a multiple of this unit.
     */
    private double  LowerUnit;// 投标单位,md
    private String UpIconUrl3x;//头部标签图,md
    private String PurchaseLimit;// 可购买数量,md
    private String SatetyProtectUrl;// 安全保障底部文案,md
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored as they arrive.
     */
    private int  IsWePlan;// 是否是我的计划,md（0:否 1:是）
    private String ProjectFeatures;// 项目特色,md
    private double ChargeBalance;// 利息管理费,md
    private String Features2;// 特色2,md
    private String Features3;// 特色3,md
    private String InfoPictureUrl3x;//底部 图标,md
    private String UpIconContent;// 富勤宝上面文字,md
	private String UpIconLinkUrl;// 富勤宝上面小图标跳转地址,md
    private boolean IsWeFQB;// 是不是富勤宝标,md
    /**
     * Not listed in the class comment; it has plain accessors like the rest and defaults to 0.
     */
    private int  ProfitTypeId;
    /**
     * Any int is accepted; the class defines no named status values.
     */
    private int  Status;// 标的状态,md
	private boolean NewHand;// 是否是新手标,md
	/**
	 * Also absent from the class comment list; holds an address string exactly as given.
	 */
	private String LargeDataUrl;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}

	public int getXmbSubType() {
		return XmbSubType;
	}

	public void setXmbSubType(int xmbSubType) {
		XmbSubType = xmbSubType;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}

	public int getCastedShares() {
		return CastedShares;
	}

	public int getDeadType() {
		return DeadType;
	}

	public String getDeadTypeDesc() {
		return DeadTypeDesc;
	}

	public void setDeadTypeDesc(String deadTypeDesc) {
		DeadTypeDesc = deadTypeDesc;
	}

	public int getDeadline() {
		return Deadline;
	}

	public void setCastedShares(int castedShares) {
		CastedShares = castedShares;
	}

	public void setDeadType(int deadType) {
		DeadType = deadType;
	}

	public void setDeadline(int deadline) {
		Deadline = deadline;
	}

	public int getEndDeadline() {
		return EndDeadline;
	}

	public void setEndDeadline(int endDeadline) {
		EndDeadline = endDeadline;
	}

	public String getInterestRate() {
		return InterestRate;
	}

	public void setInterestRate(String interestRate) {
		InterestRate = interestRate;
	}

	public String getYearRate() {
		return YearRate;
	}

	public void setYearRate(String yearRate) {
		YearRate = yearRate;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getFeatures() {
		return Features;
	}

	public void setFeatures(String features) {
		Features = features;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public int getSubTypeId() {
		return SubTypeId;
	}

	public void setSubTypeId(int subTypeId) {
		SubTypeId = subTypeId;
	}

	public String getProgress() {
		return Progress;
	}

	public void setProgress(String progress) {
		Progress = progress;
	}

	public String getEndYearRate() {
		return EndYearRate;
	}

	public void setEndYearRate(String endYearRate) {
		EndYearRate = endYearRate;
	}

	public int getSubscribePerson() {
		return SubscribePerson;
	}

	public void setSubscribePerson(int subscribePerson) {
		SubscribePerson = subscribePerson;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public int getTotalShares() {
		return TotalShares;
	}

	public void setTotalShares(int totalShares) {
		TotalShares = totalShares;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	public String getInfoPictureUrl3x() {
		return InfoPictureUrl3x;
	}

	public void setInfoPictureUrl3x(String infoPictureUrl3x) {
		InfoPictureUrl3x = infoPictureUrl3x;
	}

	public String getPrincipalInterestSecured() {
		return PrincipalInterestSecured;
	}

	public void setPrincipalInterestSecured(String principalInterestSecured) {
		PrincipalInterestSecured = principalInterestSecured;
	}

	public int getBuybackShares() {
		return BuybackShares;
	}

	public void setBuybackShares(int buybackShares) {
		BuybackShares = buybackShares;
	}

	public String getSafetyFeatures() {
		return SafetyFeatures;
	}

	public void setSafetyFeatures(String safetyFeatures) {
		SafetyFeatures = safetyFeatures;
	}

	public int getWePlanType() {
		return WePlanType;
	}

	public void setWePlanType(int wePlanType) {
		WePlanType = wePlanType;
	}

	public double getChargeBalance() {
		return ChargeBalance;
	}

	public void setChargeBalance(double chargeBalance) {
		ChargeBalance = chargeBalance;
	}

	public String getFeatures2() {
		return Features2;
	}

	public void setFeatures2(String features2) {
		Features2 = features2;
	}

	public String getSatetyProtectUrl() {
		return SatetyProtectUrl;
	}

	public void setSatetyProtectUrl(String satetyProtectUrl) {
		SatetyProtectUrl = satetyProtectUrl;
	}

	public String getUpIconUrl3x() {
		return UpIconUrl3x;
	}

	public void setUpIconUrl3x(String upIconUrl3x) {
		UpIconUrl3x = upIconUrl3x;
	}

	public String getLargeDataUrl() {
		return LargeDataUrl;
	}

	public void setLargeDataUrl(String largeDataUrl) {
		LargeDataUrl = largeDataUrl;
	}

	public String getRepaymentType() {
		return RepaymentType;
	}

	public void setRepaymentType(String repaymentType) {
		RepaymentType = repaymentType;
	}

	public double getRewardRate() {
		return RewardRate;
	}

	public void setRewardRate(double rewardRate) {
		RewardRate = rewardRate;
	}

	public double getLowerUnit() {
		return LowerUnit;
	}

	public void setLowerUnit(double lowerUnit) {
		LowerUnit = lowerUnit;
	}

	public String getPurchaseLimit() {
		return PurchaseLimit;
	}

	public void setPurchaseLimit(String purchaseLimit) {
		PurchaseLimit = purchaseLimit;
	}

	/**
	 * Returns the raw int flag rather than a boolean, so a yes test means comparing it with 1.
	 */
	public int getIsWePlan() {
		return IsWePlan;
	}

	public void setIsWePlan(int isWePlan) {
		IsWePlan = isWePlan;
	}

	public String getFeatures3() {
		return Features3;
	}

	public void setFeatures3(String features3) {
		Features3 = features3;
	}

	public String getProjectFeatures() {
		return ProjectFeatures;
	}

	public void setProjectFeatures(String projectFeatures) {
		ProjectFeatures = projectFeatures;
	}

	public boolean isWeFQB() {
		return IsWeFQB;
	}

	public void setIsWeFQB(boolean isWeFQB) {
		IsWeFQB = isWeFQB;
	}

	/**
	 * A second setter for the same field as setIsWeFQB, so either spelling sets the flag, and
	 * whichever runs last wins.
	 */
	public void setWeFQB(boolean weFQB) {
		IsWeFQB = weFQB;
	}

	public String getUpIconContent() {
		return UpIconContent;
	}

	public void setUpIconContent(String upIconContent) {
		UpIconContent = upIconContent;
	}

	public String getUpIconLinkUrl() {
		return UpIconLinkUrl;
	}

	public void setUpIconLinkUrl(String upIconLinkUrl) {
		UpIconLinkUrl = upIconLinkUrl;
	}

	public int getProfitTypeId() {
		return ProfitTypeId;
	}

	public void setProfitTypeId(int profitTypeId) {
		ProfitTypeId = profitTypeId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public boolean isNewHand() {
		return NewHand;
	}

	public void setNewHand(boolean newHand) {
		NewHand = newHand;
	}

	public String getCastInterest() {
		return CastInterest;
	}

	public void setCastInterest(String castInterest) {
		CastInterest = castInterest;
	}
}
