/*
 * Carries the descriptive data of one 定期 project as a mutable bean, with plain private fields
 * whose getters and setters store and return values unchanged. It is marked @Deprecated, so any
 * use compiles with a deprecation warning, but it behaves like any other bean. Most figures,
 * including PlanAmount, Fee, UnitAmount and ExpectYearProfit, are display Strings, while
 * JoinAmount, PriorityComplete and WePlanLimit are doubles, and nothing here converts between
 * them. The two lists, CharacteristicsList and ContractList, are stored by reference.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明: 定期项目
 */
@Deprecated
public class WePlanMore implements Serializable {

    /**
     * Null until setCharacteristicsList runs; callers that iterate it must handle both null and
     * empty.
     */
    private List<String> CharacteristicsList;
    private String ClearingDeadline;//结算周期
    /**
     * Contract entries stored by reference, null until set.
     */
    private List<Contract> ContractList;
    private String EndDate;
    private String ExitWeplan;
    /**
     * A display String, not a number; no rate parsing happens here.
     */
    private String ExpectYearProfit;
    private String Fee;// 手续费
    /**
     * Time value kept as a String; no date format is enforced.
     */
    private String FullAmountTime;
    private String IntroductUrl;
    private String IntroductUrlName;
    private String InvestDeadline;//投资周期
    /**
     * One String rather than a min and max pair, so any bounds inside it are not parsed here.
     */
    private String InvestRange;
    private boolean IsWeFQB;
    private double JoinAmount;
    /**
     * An int count that reads 0 until set.
     */
    private int JoinPersonTrip;
    private String LockDeadLine;
    private String PlanAmount;//项目规模
    private String PlanDeadline;//项目期限
    /**
     * PriorityBids and PriorityComplete are stored independently; nothing here computes one from
     * the other.
     */
    private int PriorityBids;
    private double PriorityComplete;
    private String ProductName;
    private String ProjectIntroduction;// 项目介绍的字符串
    private String Remark;// 备注
    /**
     * Repayment type is text here, not a code, so comparisons must match the exact String.
     */
    private String RepaymentType;
    private String StartBearing;
    private String StartDate;
    private String UnitAmount;
    private String WePlanExplain;
    /**
     * A double, whereas PlanAmount is a String; the class never compares or converts them.
     */
    private double WePlanLimit;
    private String WePlanSafeguard;

    public List<String> getCharacteristicsList() {
        return CharacteristicsList;
    }

    public String getClearingDeadline() {
        return ClearingDeadline;
    }

    /**
     * Returns the stored list itself, not a copy, or null if never set.
     */
    public List<Contract> getContractList() {
        return ContractList;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getExitWeplan() {
        return ExitWeplan;
    }

    public String getExpectYearProfit() {
        return ExpectYearProfit;
    }

    public String getFee() {
        return Fee;
    }

    public String getFullAmountTime() {
        return FullAmountTime;
    }

    public String getIntroductUrl() {
        return IntroductUrl;
    }

    public String getIntroductUrlName() {
        return IntroductUrlName;
    }

    public String getInvestDeadline() {
        return InvestDeadline;
    }

    public String getInvestRange() {
        return InvestRange;
    }

    public double getJoinAmount() {
        return JoinAmount;
    }

    public int getJoinPersonTrip() {
        return JoinPersonTrip;
    }

    public String getLockDeadLine() {
        return LockDeadLine;
    }

    public String getPlanAmount() {
        return PlanAmount;
    }

    public String getPlanDeadline() {
        return PlanDeadline;
    }

    public int getPriorityBids() {
        return PriorityBids;
    }

    /**
     * Returns the double exactly as set; no scale or rounding is applied.
     */
    public double getPriorityComplete() {
        return PriorityComplete;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProjectIntroduction() {
        return ProjectIntroduction;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRepaymentType() {
        return RepaymentType;
    }

    public String getStartBearing() {
        return StartBearing;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getUnitAmount() {
        return UnitAmount;
    }

    public String getWePlanExplain() {
        return WePlanExplain;
    }

    public double getWePlanLimit() {
        return WePlanLimit;
    }

    public String getWePlanSafeguard() {
        return WePlanSafeguard;
    }

    public boolean isWeFQB() {
        return IsWeFQB;
    }

    public void setCharacteristicsList(List<String> characteristicsList) {
        CharacteristicsList = characteristicsList;
    }

    public void setClearingDeadline(String clearingDeadline) {
        ClearingDeadline = clearingDeadline;
    }

    /**
     * Keeps the caller's list reference, so later edits to it show through getContractList.
     */
    public void setContractList(List<Contract> contractList) {
        ContractList = contractList;
    }

    /**
     * EndDate and StartDate are set separately; nothing checks that the end falls after the start.
     */
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setExitWeplan(String exitWeplan) {
        ExitWeplan = exitWeplan;
    }

    public void setExpectYearProfit(String expectYearProfit) {
        ExpectYearProfit = expectYearProfit;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public void setFullAmountTime(String fullAmountTime) {
        FullAmountTime = fullAmountTime;
    }

    public void setIntroductUrl(String introductUrl) {
        IntroductUrl = introductUrl;
    }

    public void setIntroductUrlName(String introductUrlName) {
        IntroductUrlName = introductUrlName;
    }

    public void setInvestDeadline(String investDeadline) {
        InvestDeadline = investDeadline;
    }

    public void setInvestRange(String investRange) {
        InvestRange = investRange;
    }

    /**
     * Stores the flag that isWeFQB returns; it stays false until this is called.
     */
    public void setIsWeFQB(boolean isWeFQB) {
        IsWeFQB = isWeFQB;
    }

    public void setJoinAmount(double joinAmount) {
        JoinAmount = joinAmount;
    }

    public void setJoinPersonTrip(int joinPersonTrip) {
        JoinPersonTrip = joinPersonTrip;
    }

    public void setLockDeadLine(String lockDeadLine) {
        LockDeadLine = lockDeadLine;
    }

    public void setPlanAmount(String planAmount) {
        PlanAmount = planAmount;
    }

    public void setPlanDeadline(String planDeadline) {
        PlanDeadline = planDeadline;
    }

    public void setPriorityBids(int priorityBids) {
        PriorityBids = priorityBids;
    }

    public void setPriorityComplete(double priorityComplete) {
        PriorityComplete = priorityComplete;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProjectIntroduction(String projectIntroduction) {
        ProjectIntroduction = projectIntroduction;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRepaymentType(String repaymentType) {
        RepaymentType = repaymentType;
    }

    public void setStartBearing(String startBearing) {
        StartBearing = startBearing;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setUnitAmount(String unitAmount) {
        UnitAmount = unitAmount;
    }

    public void setWePlanExplain(String wePlanExplain) {
        WePlanExplain = wePlanExplain;
    }

    public void setWePlanLimit(double wePlanLimit) {
        WePlanLimit = wePlanLimit;
    }

    /**
     * Stored as given; like the other text fields it may be null.
     */
    public void setWePlanSafeguard(String wePlanSafeguard) {
        WePlanSafeguard = wePlanSafeguard;
    }
}
