/*
 * Holds the state of one project as a flat mutable bean: amounts and rates as doubles, counts,
 * periods and codes as ints, and names, dates, text and links as strings. Each field has a getter
 * and setter that copy it unchanged. Nothing here computes one value from another, checks a range
 * or keeps two fields in step, so RemainAmount, TotalAmount and SurplusQty can disagree if callers
 * set them that way. Unset fields read as null, 0, 0.0 or false.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class ProjectDetail implements Serializable {

    /**
     * Share counts are ints; CastedShares and SurplusQty are separate values, not derived from
     * each other or from TotalAmount and UnitAmount.
     */
    private int CastedShares;
    private String CommonProblemsUrl;
    private String ContractName;
    private String ContractUrl;
    private int DeadType;
    private String DeadTypeDesc;
    private int Deadline;
    /**
     * Typed as a double, so this field takes numbers only, not text.
     */
    private double FeaturesDesc;
    /**
     * This is the only field with a lowercase initial. The setter takes a parameter named Id but
     * writes this field, and getId reads it, so the bean property is still id.
     */
    private String id;
    private String InvestEndDate;
    /**
     * A double amount field, separate from the boolean NewHand and the int IsNovice; none of the
     * three is set from another.
     */
    private double IsNewMaxAmount;
    private int IsNovice;
    private int MaxDeadline;
    private double MaxYearRate;
    /**
     * The boolean getter is isNewHand, so bean tools see the property newHand; the IsNovice int
     * above is independent of it.
     */
    private boolean NewHand;
    private double RemainAmount;
    /**
     * This int id and the RepaymentTypeDesc string are stored separately, so changing one does not
     * update the other; the same holds for DeadType and DeadTypeDesc.
     */
    private int RepaymentTypId;
    private String RepaymentTypeDesc;
    private double Reward;
    private String SecurityWay;
    /**
     * Status, SubTypeId and TypeId are bare int codes with no defined values here; an unset one
     * reads as 0.
     */
    private int Status;
    private int SubTypeId;
    private int SurplusQty;
    /**
     * Amounts are doubles, so a decimal value like 0.1 is held as the nearest binary fraction, and
     * sums across many of them can drift in the last digits.
     */
    private double TotalAmount;
    private int TypeId;
    private double UnitAmount;
    private String WarmPrompt;
    /**
     * YearRate and MaxYearRate are independent; nothing here keeps YearRate at or below
     * MaxYearRate.
     */
    private double YearRate;

    public int getCastedShares() {
        return CastedShares;
    }

    public String getCommonProblemsUrl() {
        return CommonProblemsUrl;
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

    public double getFeaturesDesc() {
        return FeaturesDesc;
    }

    public String getId() {
        return id;
    }

    public String getInvestEndDate() {
        return InvestEndDate;
    }

    public double getIsNewMaxAmount() {
        return IsNewMaxAmount;
    }


    public int getIsNovice() {
        return IsNovice;
    }

    public int getMaxDeadline() {
        return MaxDeadline;
    }

    public double getMaxYearRate() {
        return MaxYearRate;
    }

    public double getRemainAmount() {
        return RemainAmount;
    }

    public int getRepaymentTypId() {
        return RepaymentTypId;
    }

    public String getRepaymentTypeDesc() {
        return RepaymentTypeDesc;
    }

    public double getReward() {
        return Reward;
    }

    public String getSecurityWay() {
        return SecurityWay;
    }

    public int getStatus() {
        return Status;
    }

    public int getSubTypeId() {
        return SubTypeId;
    }

    public int getSurplusQty() {
        return SurplusQty;
    }

    public double getTotalAmount() {
        return TotalAmount;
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

    public boolean isNewHand() {
        return NewHand;
    }

    public void setCastedShares(int CastedShares) {
        this.CastedShares = CastedShares;
    }

    public void setCommonProblemsUrl(String CommonProblemsUrl) {
        this.CommonProblemsUrl = CommonProblemsUrl;
    }

    public void setContractName(String ContractName) {
        this.ContractName = ContractName;
    }

    public void setContractUrl(String ContractUrl) {
        this.ContractUrl = ContractUrl;
    }

    public void setDeadType(int DeadType) {
        this.DeadType = DeadType;
    }

    public void setDeadTypeDesc(String DeadTypeDesc) {
        this.DeadTypeDesc = DeadTypeDesc;
    }

    public void setDeadline(int Deadline) {
        this.Deadline = Deadline;
    }

    public void setFeaturesDesc(double FeaturesDesc) {
        this.FeaturesDesc = FeaturesDesc;
    }

    public void setId(String Id) {
        this.id = Id;
    }

    public void setInvestEndDate(String InvestEndDate) {
        this.InvestEndDate = InvestEndDate;
    }

    public void setIsNewMaxAmount(double IsNewMaxAmount) {
        this.IsNewMaxAmount = IsNewMaxAmount;
    }

    public void setIsNovice(int IsNovice) {
        this.IsNovice = IsNovice;
    }

    public void setMaxDeadline(int MaxDeadline) {
        this.MaxDeadline = MaxDeadline;
    }

    public void setMaxYearRate(double MaxYearRate) {
        this.MaxYearRate = MaxYearRate;
    }

    public void setNewHand(boolean NewHand) {
        this.NewHand = NewHand;
    }

    public void setRemainAmount(double RemainAmount) {
        this.RemainAmount = RemainAmount;
    }

    public void setRepaymentTypId(int RepaymentTypId) {
        this.RepaymentTypId = RepaymentTypId;
    }

    public void setRepaymentTypeDesc(String RepaymentTypeDesc) {
        this.RepaymentTypeDesc = RepaymentTypeDesc;
    }

    public void setReward(double Reward) {
        this.Reward = Reward;
    }

    public void setSecurityWay(String SecurityWay) {
        this.SecurityWay = SecurityWay;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSubTypeId(int SubTypeId) {
        this.SubTypeId = SubTypeId;
    }

    public void setSurplusQty(int SurplusQty) {
        this.SurplusQty = SurplusQty;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUnitAmount(double UnitAmount) {
        this.UnitAmount = UnitAmount;
    }

    public void setWarmPrompt(String WarmPrompt) {
        this.WarmPrompt = WarmPrompt;
    }

    public void setYearRate(double YearRate) {
        this.YearRate = YearRate;
    }
}
