/*
 * Holds the detail fields shared by weplan holdings as a mutable bean, each private field behind a
 * getter and setter that pass values through untouched. It repeats most of WePlanFTBDetail's
 * fields but neither extends it nor shares code with it, and its List holds GetUserInvestList
 * entries rather than trade records, so a change to a shared field must be made in both classes.
 * Money values are split between doubles and Strings (PayedAmount, UnPayAmount), and status and
 * type are bare int codes.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明:提取两个weplan的相同属性
 */
public class WePlanXDetail implements Serializable {

    private double Amount;//  已签订多少份
    private double AmountInvestment;//剩余签订数量

    /**
     * Raw String; no URL validation happens here.
     */
    private String ContactUrl;
    private String ExitManagerFee;
    private String ExitProgress;
    private String ExpireDate;// 锁定结束时间
    /**
     * Bare int status code; it reads 0 until set, and no constants here give its values meaning.
     */
    private int FQBweStatus;
    private String Id;
    /**
     * Flags default to false until their setters run, so an absent value cannot be told apart from
     * an explicit false.
     */
    private boolean IsCancel;
    private boolean IsControl;
    private boolean IsWeFQB;
    private boolean IsWeFQBTransfer;// 是否转让
    /**
     * Holds GetUserInvestList entries, not the trade records of WePlanFTBDetail; the field name
     * matches the java.util.List type, which Java resolves by context.
     */
    private List<GetUserInvestList> List;
    private String OrderDate;// 订单日期
    /**
     * PayedAmount and UnPayAmount are Strings while the other amounts are doubles, so arithmetic
     * across them needs parsing.
     */
    private String PayedAmount;
    private double PrincipalInterest;
    private String ProductId;
    private String ProductName;
    private String ProductReferredName;
    private String Progress;
    private int RepeatInvestType;
    private String RewardMsg;
    /**
     * A count as received, not taken from the size of List.
     */
    private int Total;
    private String TransferDate;
    private double TuandaiRedRate;
    private int Type;

    private String UnPayAmount;
    private String WeFQBExitDate;
    /**
     * Kept as set, with no percent conversion or rounding.
     */
    private double YearRate;

    public double getAmount() {
        return Amount;
    }

    public double getAmountInvestment() {
        return AmountInvestment;
    }

    public String getContactUrl() {
        return ContactUrl;
    }

    public String getExitManagerFee() {
        return ExitManagerFee;
    }

    public String getExitProgress() {
        return ExitProgress;
    }

    /**
     * Returns the lock end date as the raw String it was set with; no date parsing happens here.
     */
    public String getExpireDate() {
        return ExpireDate;
    }

    public int getFQBweStatus() {
        return FQBweStatus;
    }

    public String getId() {
        return Id;
    }

    /**
     * Returns the held list itself, or null if it was never set.
     */
    public List<GetUserInvestList> getList() {
        return List;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getPayedAmount() {
        return PayedAmount;
    }

    /**
     * Returns the stored value; it is not computed from Amount and YearRate here.
     */
    public double getPrincipalInterest() {
        return PrincipalInterest;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductReferredName() {
        return ProductReferredName;
    }

    public String getProgress() {
        return Progress;
    }

    public int getRepeatInvestType() {
        return RepeatInvestType;
    }

    public String getRewardMsg() {
        return RewardMsg;
    }

    public int getTotal() {
        return Total;
    }

    public String getTransferDate() {
        return TransferDate;
    }

    public double getTuandaiRedRate() {
        return TuandaiRedRate;
    }

    public int getType() {
        return Type;
    }

    public String getUnPayAmount() {
        return UnPayAmount;
    }

    public String getWeFQBExitDate() {
        return WeFQBExitDate;
    }

    public double getYearRate() {
        return YearRate;
    }

    public boolean isCancel() {
        return IsCancel;
    }

    public boolean isControl() {
        return IsControl;
    }

    public boolean isWeFQB() {
        return IsWeFQB;
    }

    public boolean isWeFQBTransfer() {
        return IsWeFQBTransfer;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAmountInvestment(double amountInvestment) {
        AmountInvestment = amountInvestment;
    }

    public void setContactUrl(String contactUrl) {
        ContactUrl = contactUrl;
    }

    public void setExitManagerFee(String exitManagerFee) {
        ExitManagerFee = exitManagerFee;
    }

    public void setExitProgress(String exitProgress) {
        ExitProgress = exitProgress;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public void setFQBweStatus(int FQBweStatus) {
        this.FQBweStatus = FQBweStatus;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsCancel(boolean isCancel) {
        IsCancel = isCancel;
    }

    public void setIsControl(boolean isControl) {
        IsControl = isControl;
    }

    public void setIsWeFQB(boolean isWeFQB) {
        IsWeFQB = isWeFQB;
    }

    public void setIsWeFQBTransfer(boolean isWeFQBTransfer) {
        IsWeFQBTransfer = isWeFQBTransfer;
    }

    /**
     * Stores the reference as given, so the caller's later edits remain visible through getList.
     */
    public void setList(List<GetUserInvestList> list) {
        List = list;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setPayedAmount(String payedAmount) {
        PayedAmount = payedAmount;
    }

    public void setPrincipalInterest(double principalInterest) {
        PrincipalInterest = principalInterest;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductReferredName(String productReferredName) {
        ProductReferredName = productReferredName;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    /**
     * Any int is accepted; nothing checks it against known repeat-invest modes.
     */
    public void setRepeatInvestType(int repeatInvestType) {
        RepeatInvestType = repeatInvestType;
    }

    public void setRewardMsg(String rewardMsg) {
        RewardMsg = rewardMsg;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setTransferDate(String transferDate) {
        TransferDate = transferDate;
    }

    public void setTuandaiRedRate(double tuandaiRedRate) {
        TuandaiRedRate = tuandaiRedRate;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUnPayAmount(String unPayAmount) {
        UnPayAmount = unPayAmount;
    }

    public void setWeFQBExitDate(String weFQBExitDate) {
        WeFQBExitDate = weFQBExitDate;
    }

    public void setYearRate(double yearRate) {
        YearRate = yearRate;
    }
}
