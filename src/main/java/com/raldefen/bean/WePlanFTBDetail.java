/*
 * Holds the detail data of one 天天盈 holding as a mutable bean. It is a flat set of private fields,
 * each behind a plain getter and setter that do no checks, conversions or derived values. Amounts
 * come in two shapes: doubles such as Amount and InvestedAmount, and Strings such as PayedAmount
 * and UnPayAmount, which callers must parse themselves. Trade history is carried as
 * WePlanXTradeRecord entries in the List field. Unset fields keep Java defaults: null for Strings
 * and the list, 0 for numbers and false for flags.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明:单个天天盈详情界面的数据模型
 */
public class WePlanFTBDetail implements Serializable {
    private double Amount;// 已签订多少份
    private double AmountInvestment;// 剩余签订数量

    /**
     * Kept as a plain String; nothing here checks that it is a valid URL before callers open it.
     */
    private String ContactUrl;
    /**
     * Lock length, exit fee and progress are Strings too, so units and number formats are whatever
     * the sender used, and callers parse them.
     */
    private String ExitLockMonth;
    private String ExitManagerFee;
    private String ExitProgress;
    private double ExpectProfit;
    private String ExpireDate;// 锁定结束时间
    /**
     * Status code kept as a bare int with no constants or range check here; an unset value reads
     * as 0.
     */
    private int FQBweStatus;
    /**
     * One of several exit dates (see WeFQBExitDate); each is set on its own and none is derived
     * from ExpireDate or OrderDate.
     */
    private String FTBExitDate;
    private String Id;
    private double InvestedAmount;// 已投金额
    private boolean IsCancel;
    private boolean IsControl;
    private boolean IsFTBTransfer;
    private boolean IsWeFQB;
    private boolean IsWeFQBTransfer;// 是否转让的天添盈
    /**
     * Named like the java.util.List type; Java reads List as the type in declarations and as this
     * field in the accessor bodies, so both uses compile side by side.
     */
    private List<WePlanXTradeRecord> List;
    private String OrderDate;// 订单日期
    /**
     * Paid and unpaid amounts are Strings, unlike InvestedAmount and PrincipalInterest, so summing
     * them needs parsing first.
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
     * A count as received; it is not derived from the size of List, so the two may differ.
     */
    private int Total;
    private String TransferDate;
    /**
     * Rate kept exactly as set; this class fixes no scale, so whether 5 or 0.05 means five percent
     * depends on the data source.
     */
    private double TuandaiRedRate;
    private int Type;

    private String UnPayAmount;
    private String WeFQBExitDate;
    private double YearRate;
    /**
     * Separate from FQBweStatus and Type; no code here reconciles the three codes.
     */
    private int FTBStatus;// 天天盈独有的状态值

    public double getAmount() {
        return Amount;
    }

    public double getAmountInvestment() {
        return AmountInvestment;
    }

    public String getContactUrl() {
        return ContactUrl;
    }

    public String getExitLockMonth() {
        return ExitLockMonth;
    }

    public String getExitManagerFee() {
        return ExitManagerFee;
    }

    public String getExitProgress() {
        return ExitProgress;
    }

    public double getExpectProfit() {
        return ExpectProfit;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public int getFQBweStatus() {
        return FQBweStatus;
    }

    public String getFTBExitDate() {
        return FTBExitDate;
    }

    public int getFTBStatus() {
        return FTBStatus;
    }

    public String getId() {
        return Id;
    }

    public double getInvestedAmount() {
        return InvestedAmount;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setList was never called; iterate
     * only after a null check.
     */
    public List<WePlanXTradeRecord> getList() {
        return List;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getPayedAmount() {
        return PayedAmount;
    }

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

    /**
     * The name keeps a doubled Is prefix, unlike isCancel or isWeFQB, so callers must use this
     * exact spelling.
     */
    public boolean isIsFTBTransfer() {
        return IsFTBTransfer;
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

    public void setExitLockMonth(String exitLockMonth) {
        ExitLockMonth = exitLockMonth;
    }

    public void setExitManagerFee(String exitManagerFee) {
        ExitManagerFee = exitManagerFee;
    }

    public void setExitProgress(String exitProgress) {
        ExitProgress = exitProgress;
    }

    public void setExpectProfit(double expectProfit) {
        ExpectProfit = expectProfit;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public void setFQBweStatus(int FQBweStatus) {
        this.FQBweStatus = FQBweStatus;
    }

    public void setFTBExitDate(String FTBExitDate) {
        this.FTBExitDate = FTBExitDate;
    }

    public void setFTBStatus(int FTBStatus) {
        this.FTBStatus = FTBStatus;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInvestedAmount(double investedAmount) {
        InvestedAmount = investedAmount;
    }

    public void setIsCancel(boolean isCancel) {
        IsCancel = isCancel;
    }

    public void setIsControl(boolean isControl) {
        IsControl = isControl;
    }

    public void setIsFTBTransfer(boolean isFTBTransfer) {
        IsFTBTransfer = isFTBTransfer;
    }

    public void setIsWeFQB(boolean isWeFQB) {
        IsWeFQB = isWeFQB;
    }

    public void setIsWeFQBTransfer(boolean isWeFQBTransfer) {
        IsWeFQBTransfer = isWeFQBTransfer;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * through getList.
     */
    public void setList(List<WePlanXTradeRecord> list) {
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

    /**
     * Accepts any int; no check ties the type code to the other status fields.
     */
    public void setType(int type) {
        Type = type;
    }

    public void setUnPayAmount(String unPayAmount) {
        UnPayAmount = unPayAmount;
    }

    public void setWeFQBExitDate(String weFQBExitDate) {
        WeFQBExitDate = weFQBExitDate;
    }

    /**
     * Stored unchanged; no rounding or percent conversion is applied.
     */
    public void setYearRate(double yearRate) {
        YearRate = yearRate;
    }
}
