/*
 * Describes one plan as a serializable bean of texts, rates, amounts, counts and flags, each with
 * a getter and setter that only read or write its field. The whole class is marked deprecated, so
 * every use compiles with a warning, but it still behaves the same. Flags are primitive booleans
 * that default to false. Some flags have two getters, or getters and setters whose names
 * introspection maps to different properties, which matters for any code that binds by accessor
 * name.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any member
 * change makes older serialized WePlan objects unreadable.
 */
@Deprecated
public class WePlan implements Serializable {

    private String Deadline;/*收益期限*/
    private String ArrivePayInterest;/*收益到账方式（收益起息时间）*/
    private String ContractName;/*合同模板名称*/
    /**
     * MinYearRate and MaxYearRate are set independently; nothing here ensures the minimum does not
     * exceed the maximum, and the same holds for MinDeadline and MaxDeadline.
     */
    private double MaxYearRate;/*最高预期年化收益*/
    private String MonthPayInterest;/*收益分配方式*/
    private double UnitAmount;/*项目单价*/
    private double Reward;/*平台奖励*/
    private int Type;/*彩虹计划类别*/
    private String CommonProblemsUrl;/*常见问题*/
    /**
     * A primitive boolean, so it reads false until set and can never be null, unlike the Boolean
     * IsFull in WeObjectInfo.
     */
    private boolean IsFull;/*是否抢购完毕*/
    private String ContractUrl;/*合同模板Url*/
    private double MinYearRate;/*最低预期年化收益*/
    /**
     * PaymentMethod is not imported, so it resolves from this package. Serializing WePlan needs
     * both the list and its elements to be serializable.
     */
    private List<PaymentMethod> InvestmentList;/*收益列表*/
    private double ResidualTime;/*剩余时间*/
    private String Progress;/*完成进度*/
    private int OrderQty;/*出借人数*/
    private String ProductId;/*产品Id*/
    private int SubType;/*彩虹计划子类别*/
    private String Features;
    private boolean IsWeFQB;/*是否封期账户*/
    private double PlanAmount;/*计划金额*/
    /**
     * Its getter is isCallable and its setter setIsCallable, so introspection sees a read-only
     * callable property and a write-only isCallable property.
     */
    private boolean IsCallable;
    private int StatusId;/*彩虹计划状态*/
    /**
     * Stored as text while MinYearRate and MaxYearRate are doubles, so comparing them needs
     * parsing.
     */
    private String YearRate;/*年化收益*/
    private String EndDate;/*结束日期*/
    private int MinDeadline;/*最短期限*/
    private String ProductName;/*产品名称*/
    /**
     * SurplusMoney, SurplusQty, PlanAmount and UnitAmount are stored separately; nothing here
     * derives one from the others, so callers must keep them consistent.
     */
    private double SurplusMoney;/*订单可用剩余金额*/
    private int MaxDeadline;/*最长期限*/
    private boolean FeaturesIsOpen;/*产品特性是否开启*/
    private String SecurityWay;/*保障方式*/
    private String FeaturesDesc;
    private int ProductTypeId;/*产品类型*/
    private int SurplusQty;/*剩余份数*/


    public String getArrivePayInterest() {
        return ArrivePayInterest;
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


    public String getDeadline() {
        return Deadline;
    }


    public String getEndDate() {
        return EndDate;
    }


    public String getFeatures() {
        return Features;
    }


    public String getFeaturesDesc() {
        return FeaturesDesc;
    }


    public List<PaymentMethod> getInvestmentList() {
        return InvestmentList;
    }


    /**
     * Two getters read IsFull. Introspection maps this one to property isFull and isFull() below
     * to property full, so a binder may report the same flag twice.
     */
    public boolean getIsFull() {
        return IsFull;
    }


    public int getMaxDeadline() {
        return MaxDeadline;
    }


    public double getMaxYearRate() {
        return MaxYearRate;
    }


    public int getMinDeadline() {
        return MinDeadline;
    }


    public double getMinYearRate() {
        return MinYearRate;
    }


    public String getMonthPayInterest() {
        return MonthPayInterest;
    }


    public int getOrderQty() {
        return OrderQty;
    }


    public double getPlanAmount() {
        return PlanAmount;
    }


    public String getProductId() {
        return ProductId;
    }


    public String getProductName() {
        return ProductName;
    }


    public int getProductTypeId() {
        return ProductTypeId;
    }


    public String getProgress() {
        return Progress;
    }



    public double getResidualTime() {
        return ResidualTime;
    }


    public double getReward() {
        return Reward;
    }


    public String getSecurityWay() {
        return SecurityWay;
    }


    public int getStatusId() {
        return StatusId;
    }


    public int getSubType() {
        return SubType;
    }


    public double getSurplusMoney() {
        return SurplusMoney;
    }


    public int getSurplusQty() {
        return SurplusQty;
    }


    public int getType() {
        return Type;
    }


    public double getUnitAmount() {
        return UnitAmount;
    }


    public String getYearRate() {
        return YearRate;
    }


    public boolean isCallable() {
        return IsCallable;
    }


    public boolean isFeaturesIsOpen() {
        return FeaturesIsOpen;
    }


    public boolean isFull() {
        return IsFull;
    }


    /**
     * The getter is named isWeFQB while the setter is setIsWeFQB, so introspection gives a
     * read-only weFQB property and a write-only isWeFQB property.
     */
    public boolean isWeFQB() {
        return IsWeFQB;
    }

    public void setArrivePayInterest(String arrivePayInterest) {
        this.ArrivePayInterest = arrivePayInterest;
    }


    public void setCommonProblemsUrl(String commonProblemsUrl) {
        this.CommonProblemsUrl = commonProblemsUrl;
    }


    public void setContractName(String contractName) {
        this.ContractName = contractName;
    }


    public void setContractUrl(String contractUrl) {
        this.ContractUrl = contractUrl;
    }


    /**
     * The parameter Deadline matches the field name exactly, so the this. prefix is what makes the
     * assignment reach the field.
     */
    public void setDeadline(String Deadline) {
        this.Deadline = Deadline;
    }


    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }


    public void setFeatures(String features) {
        this.Features = features;
    }


    public void setFeaturesDesc(String featuresDesc) {
        this.FeaturesDesc = featuresDesc;
    }


    public void setFeaturesIsOpen(boolean featuresIsOpen) {
        this.FeaturesIsOpen = featuresIsOpen;
    }


    public void setInvestmentList(List<PaymentMethod> investmentList) {
        this.InvestmentList = investmentList;
    }


    public void setIsCallable(boolean isCallable) {
        this.IsCallable = isCallable;
    }


    /**
     * The parameter repeats the field name, so this. is needed; without it the field would never
     * change.
     */
    public void setIsFull(boolean IsFull) {
        this.IsFull = IsFull;
    }


    public void setIsWeFQB(boolean IsWeFQB) {
        this.IsWeFQB = IsWeFQB;
    }


    public void setMaxDeadline(int maxDeadline) {
        this.MaxDeadline = maxDeadline;
    }


    public void setMaxYearRate(double maxYearRate) {
        this.MaxYearRate = maxYearRate;
    }


    public void setMinDeadline(int minDeadline) {
        this.MinDeadline = minDeadline;
    }


    public void setMinYearRate(double minYearRate) {
        this.MinYearRate = minYearRate;
    }


    public void setMonthPayInterest(String monthPayInterest) {
        this.MonthPayInterest = monthPayInterest;
    }


    public void setOrderQty(int orderQty) {
        this.OrderQty = orderQty;
    }


    public void setPlanAmount(double planAmount) {
        this.PlanAmount = planAmount;
    }


    public void setProductId(String productId) {
        this.ProductId = productId;
    }


    public void setProductName(String productName) {
        this.ProductName = productName;
    }


    /**
     * The only setter here without this., which works because the parameter name differs from the
     * field only in its first letter's case.
     */
    public void setProductTypeId(int productTypeId) {
        ProductTypeId = productTypeId;
    }


    public void setProgress(String progress) {
        this.Progress = progress;
    }


    public void setResidualTime(double residualTime) {
        this.ResidualTime = residualTime;
    }


    public void setReward(double reward) {
        this.Reward = reward;
    }


    public void setSecurityWay(String securityWay) {
        this.SecurityWay = securityWay;
    }


    public void setStatusId(int statusId) {
        this.StatusId = statusId;
    }


    public void setSubType(int subType) {
        this.SubType = subType;
    }


    public void setSurplusMoney(double surplusMoney) {
        this.SurplusMoney = surplusMoney;
    }


    public void setSurplusQty(int surplusQty) {
        this.SurplusQty = surplusQty;
    }


    public void setType(int type) {
        this.Type = type;
    }


    public void setUnitAmount(double unitAmount) {
        this.UnitAmount = unitAmount;
    }


    public void setYearRate(String yearRate) {
        this.YearRate = yearRate;
    }
}
