/*
 * Holds the full set of values for one project as a serializable bean: texts, amounts and rates,
 * integer codes with matching descriptions, share counts, links, an enterprise record, and lists
 * of trend points and red packets. Many money and rate values are kept as Strings, while the
 * reward and profit rates are doubles, so callers must parse or format each value according to its
 * declared type. Every accessor only stores or returns a field, with no validation or conversion.
 * Fields default to null, 0 or false until set, which makes an unfilled int such as Status
 * indistinguishable from a real zero.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情信息对象类
 */
public class OldProjectDetail implements Serializable {

    /**
     * Text, not a number, unlike the double AccountAmount in NetSharesWorthParameters; convert it
     * before doing arithmetic.
     */
    private String AccountAmount;
    private String AssetsManCompany;
    /**
     * The only field here that starts with a lower-case letter; code that maps fields by exact
     * name sees borrowerId, while the accessors are getBorrowerId and setBorrowerId as usual.
     */
    private String borrowerId;
    private String CapitalType;
    private String CastInterest;
    /**
     * Share counts are ints, and nothing here checks that CastedShares plus RemainShares equals
     * TotalShares, because each is set on its own.
     */
    private int CastedShares;
    private String ContractName;
    private String ContractUrl;
    /**
     * DeadType and DeadTypeDesc are a code and its text form set by separate setters, so changing
     * one leaves the other stale unless both are updated; Status with StatusDesc, and
     * RepaymentTypeId with RepaymentTypeDesc, follow the same rule.
     */
    private int DeadType;
    private String DeadTypeDesc;
    /**
     * Deadline and EndDeadline are separate ints; this class does not require EndDeadline to be at
     * least Deadline, and GoOnDeadLine below is a third independent value.
     */
    private int Deadline;
    private int EndDeadline;
    private String DepositBank;
    private String DepositOrg;
    /**
     * EndYearRate and YearRate are Strings, whereas RewardRate, NewRewardRate and the
     * PreProfitRate pair are doubles, so the two groups cannot be compared without parsing.
     */
    private String EndYearRate;
    private String EnterpriseName;
    private String FundManager;
    private String GuaranteeType;
    private String HistoryScore;
    private String Id;
    private String IntroductUrl;
    private String InvestAspect;
    /**
     * InvestEndDate is kept as text in whatever format it arrives in; parse it before comparing
     * dates, since string order need not match date order.
     */
    private String InvestEndDate;
    private String InvestFeeRate;
    private boolean IsFullScale;
    private String LatestYield;
    private double NewRewardRate;
    private String OrganizeFormat;
    /**
     * PreProfitRateE and PreProfitRateS are stored independently, and no ordering between them is
     * kept here.
     */
    private double PreProfitRateE;
    private double PreProfitRateS;
    private String PrincipalInterestSecured;
    private String ProductName;
    private int ProfitTypeId;
    /**
     * Progress is a String; parse it before any numeric use, and expect null when it is unset.
     */
    private String Progress;
    private int RemainShares;
    private String RepayPrice;
    private String RepaymentTypeDesc;
    /**
     * RepaymentTypeId, ProfitTypeId, TypeId and SubTypeId are bare ints; this class defines no
     * constants or checks, so any int, including a negative one, is accepted.
     */
    private int RepaymentTypeId;
    private double RewardRate;
    /**
     * The name starts with three capitals, so JavaBeans decapitalisation keeps the property name
     * as SMBDetailUrl for getSMBDetailUrl.
     */
    private String SMBDetailUrl;
    private String ServiceFees;
    private int Status;
    private String StatusDesc;
    private String SubPrice;
    private int SubTypeId;
    private String SubscribeRate;
    private String Title;
    private String TotalAmount;
    private int TotalShares;
    private int TypeId;
    private String UnitAmount;
    /**
     * Holds a reference to an EnterpriseInfo, which must be serializable for Java serialization of
     * this object to succeed, as must the elements of the two lists.
     */
    private EnterpriseInfo UserEnterpriseInfo;
    private String YearRate;
    private String WarningMsg;
    /**
     * The accessors spell DeadLine with a capital L, as getGoOnDeadLine and setGoOnDeadLine,
     * unlike getDeadline and getEndDeadline.
     */
    private int GoOnDeadLine;

    /**
     * Returns the stored list itself, so callers that add or remove points change this object;
     * null if never set.
     */
    public List<PrivateNetTrendList> getNetTrendList() {
        return NetTrendList;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up here.
     */
    public void setNetTrendList(List<PrivateNetTrendList> netTrendList) {
        NetTrendList = netTrendList;
    }

    /**
     * Named NetTrendList but holds PrivateNetTrendList elements; because a field named like a type
     * wins over it in unqualified uses, NetTrendList inside these method bodies means this field,
     * not the NetTrendList class.
     */
    private List<PrivateNetTrendList> NetTrendList ;

    /**
     * XmbSubType is an int separate from SubTypeId, and setting either leaves the other unchanged.
     */
    public int getXmbSubType() {
        return XmbSubType;
    }

    public void setXmbSubType(int xmbSubType) {
        XmbSubType = xmbSubType;
    }

    private int XmbSubType;

    public String getXmbUrl() {
        return XmbUrl;
    }

    public void setXmbUrl(String xmbUrl) {
        XmbUrl = xmbUrl;
    }

    private String XmbUrl;

    /**
     * Like getNetTrendList, this returns the live list reference rather than a copy.
     */
    public List<RedPacket> getListRedPacket() {
        return listRedPacket;
    }

    public void setListRedPacket(List<RedPacket> listRedPacket) {
        this.listRedPacket = listRedPacket;
    }

    private List<RedPacket> listRedPacket;

    public String getWarningMsg() {
        return WarningMsg;
    }

    public void setWarningMsg(String warningMsg) {
        WarningMsg = warningMsg;
    }

    public int getGoOnDeadLine() {
        return GoOnDeadLine;
    }

    public void setGoOnDeadLine(int goOnDeadLine) {
        GoOnDeadLine = goOnDeadLine;
    }

    public int getEndDeadline() {
        return EndDeadline;
    }

    public void setEndDeadline(int endDeadline) {
        EndDeadline = endDeadline;
    }

    public String getEndYearRate() {
        return EndYearRate;
    }

    public void setEndYearRate(String endYearRate) {
        EndYearRate = endYearRate;
    }

    public String getAccountAmount() {
        return AccountAmount;
    }

    /**
     * Stores the text as given, with no trimming or number check, so an empty or malformed amount
     * passes through to whoever formats it.
     */
    public void setAccountAmount(String AccountAmount) {
        this.AccountAmount = AccountAmount;
    }

    public String getAssetsManCompany() {
        return AssetsManCompany;
    }

    public void setAssetsManCompany(String AssetsManCompany) {
        this.AssetsManCompany = AssetsManCompany;
    }

    public String getCapitalType() {
        return CapitalType;
    }

    public void setCapitalType(String CapitalType) {
        this.CapitalType = CapitalType;
    }

    public String getCastInterest() {
        return CastInterest;
    }

    public void setCastInterest(String CastInterest) {
        this.CastInterest = CastInterest;
    }

    public int getCastedShares() {
        return CastedShares;
    }

    public void setCastedShares(int CastedShares) {
        this.CastedShares = CastedShares;
    }

    public String getContractName() {
        return ContractName;
    }

    public void setContractName(String ContractName) {
        this.ContractName = ContractName;
    }

    public String getContractUrl() {
        return ContractUrl;
    }

    public void setContractUrl(String ContractUrl) {
        this.ContractUrl = ContractUrl;
    }

    public int getDeadType() {
        return DeadType;
    }

    public void setDeadType(int DeadType) {
        this.DeadType = DeadType;
    }

    public String getDeadTypeDesc() {
        return DeadTypeDesc;
    }

    public void setDeadTypeDesc(String DeadTypeDesc) {
        this.DeadTypeDesc = DeadTypeDesc;
    }

    public int getDeadline() {
        return Deadline;
    }

    public void setDeadline(int Deadline) {
        this.Deadline = Deadline;
    }

    public String getDepositBank() {
        return DepositBank;
    }

    public void setDepositBank(String DepositBank) {
        this.DepositBank = DepositBank;
    }

    public String getDepositOrg() {
        return DepositOrg;
    }

    public void setDepositOrg(String DepositOrg) {
        this.DepositOrg = DepositOrg;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String EnterpriseName) {
        this.EnterpriseName = EnterpriseName;
    }

    public String getFundManager() {
        return FundManager;
    }

    public void setFundManager(String FundManager) {
        this.FundManager = FundManager;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }

    public void setGuaranteeType(String GuaranteeType) {
        this.GuaranteeType = GuaranteeType;
    }

    public String getHistoryScore() {
        return HistoryScore;
    }

    public void setHistoryScore(String HistoryScore) {
        this.HistoryScore = HistoryScore;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getIntroductUrl() {
        return IntroductUrl;
    }

    public void setIntroductUrl(String IntroductUrl) {
        this.IntroductUrl = IntroductUrl;
    }

    public String getInvestAspect() {
        return InvestAspect;
    }

    public void setInvestAspect(String InvestAspect) {
        this.InvestAspect = InvestAspect;
    }

    public String getInvestEndDate() {
        return InvestEndDate;
    }

    public void setInvestEndDate(String InvestEndDate) {
        this.InvestEndDate = InvestEndDate;
    }

    public String getInvestFeeRate() {
        return InvestFeeRate;
    }

    public void setInvestFeeRate(String InvestFeeRate) {
        this.InvestFeeRate = InvestFeeRate;
    }

    /**
     * Bean introspection names this property fullScale, while setIsFullScale implies isFullScale,
     * so tools matching getter to setter by name see two properties.
     */
    public boolean isFullScale() {
        return IsFullScale;
    }

    public void setIsFullScale(boolean IsFullScale) {
        this.IsFullScale = IsFullScale;
    }

    public String getLatestYield() {
        return LatestYield;
    }

    public void setLatestYield(String LatestYield) {
        this.LatestYield = LatestYield;
    }

    public double getNewRewardRate() {
        return NewRewardRate;
    }

    public void setNewRewardRate(double NewRewardRate) {
        this.NewRewardRate = NewRewardRate;
    }

    public String getOrganizeFormat() {
        return OrganizeFormat;
    }

    public void setOrganizeFormat(String OrganizeFormat) {
        this.OrganizeFormat = OrganizeFormat;
    }

    public double getPreProfitRateE() {
        return PreProfitRateE;
    }

    public void setPreProfitRateE(double PreProfitRateE) {
        this.PreProfitRateE = PreProfitRateE;
    }

    public double getPreProfitRateS() {
        return PreProfitRateS;
    }

    public void setPreProfitRateS(double PreProfitRateS) {
        this.PreProfitRateS = PreProfitRateS;
    }

    public String getPrincipalInterestSecured() {
        return PrincipalInterestSecured;
    }

    public void setPrincipalInterestSecured(String PrincipalInterestSecured) {
        this.PrincipalInterestSecured = PrincipalInterestSecured;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public int getProfitTypeId() {
        return ProfitTypeId;
    }

    public void setProfitTypeId(int ProfitTypeId) {
        this.ProfitTypeId = ProfitTypeId;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String Progress) {
        this.Progress = Progress;
    }

    public int getRemainShares() {
        return RemainShares;
    }

    public void setRemainShares(int RemainShares) {
        this.RemainShares = RemainShares;
    }

    public String getRepayPrice() {
        return RepayPrice;
    }

    public void setRepayPrice(String RepayPrice) {
        this.RepayPrice = RepayPrice;
    }

    public String getRepaymentTypeDesc() {
        return RepaymentTypeDesc;
    }

    public void setRepaymentTypeDesc(String RepaymentTypeDesc) {
        this.RepaymentTypeDesc = RepaymentTypeDesc;
    }

    public int getRepaymentTypeId() {
        return RepaymentTypeId;
    }

    public void setRepaymentTypeId(int RepaymentTypeId) {
        this.RepaymentTypeId = RepaymentTypeId;
    }

    public double getRewardRate() {
        return RewardRate;
    }

    public void setRewardRate(double RewardRate) {
        this.RewardRate = RewardRate;
    }

    public String getSMBDetailUrl() {
        return SMBDetailUrl;
    }

    public void setSMBDetailUrl(String SMBDetailUrl) {
        this.SMBDetailUrl = SMBDetailUrl;
    }

    public String getServiceFees() {
        return ServiceFees;
    }

    public void setServiceFees(String ServiceFees) {
        this.ServiceFees = ServiceFees;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
    }

    public String getSubPrice() {
        return SubPrice;
    }

    public void setSubPrice(String SubPrice) {
        this.SubPrice = SubPrice;
    }

    public int getSubTypeId() {
        return SubTypeId;
    }

    public void setSubTypeId(int SubTypeId) {
        this.SubTypeId = SubTypeId;
    }

    public String getSubscribeRate() {
        return SubscribeRate;
    }

    public void setSubscribeRate(String SubscribeRate) {
        this.SubscribeRate = SubscribeRate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int TotalShares) {
        this.TotalShares = TotalShares;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getUnitAmount() {
        return UnitAmount;
    }

    public void setUnitAmount(String UnitAmount) {
        this.UnitAmount = UnitAmount;
    }

    public String getYearRate() {
        return YearRate;
    }

    public void setYearRate(String YearRate) {
        this.YearRate = YearRate;
    }

    public String getBorrowerId() {
        return borrowerId;
    }

    public void setBorrowerId(String borrowerId) {
        this.borrowerId = borrowerId;
    }

    /**
     * Returns the stored EnterpriseInfo reference, so edits made through it change this object's
     * data; null when none is set.
     */
    public EnterpriseInfo getUserEnterpriseInfo() {
        return UserEnterpriseInfo;
    }

    public void setUserEnterpriseInfo(EnterpriseInfo userEnterpriseInfo) {
        UserEnterpriseInfo = userEnterpriseInfo;
    }
}
