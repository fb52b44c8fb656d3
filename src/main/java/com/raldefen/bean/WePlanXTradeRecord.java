/*
 * One trade record under a single asset: its date, inflow, outflow, running balance and several
 * type codes, each held in a field with a plain getter and setter that neither checks nor converts
 * values.
 */
package com.raldefen.bean;

/**
 * 类说明: 单个资产下信息交易记录的数据Model
 */
public class WePlanXTradeRecord {

    private String AddDate;
    /**
     * Stored as received; it is not computed from InAmount and OutAmount, so nothing here keeps
     * them consistent.
     */
    private double BalancePayments;
    private String Describe;
    /**
     * FundType is a bare code and FundTypeDesc its text; each is set on its own and never kept in
     * step.
     */
    private int FundType;
    private String FundTypeDesc;
    private double InAmount;
    private double OutAmount;
    /**
     * Three independent int codes with no constants here; each reads 0 while unset.
     */
    private int ProfitTypeId;
    private String ProjectId;
    private int SubTypeId;
    private int TypeId;

    public String getAddDate() {
        return AddDate;
    }

    public double getBalancePayments() {
        return BalancePayments;
    }

    public String getDescribe() {
        return Describe;
    }

    public int getFundType() {
        return FundType;
    }

    public String getFundTypeDesc() {
        return FundTypeDesc;
    }

    public double getInAmount() {
        return InAmount;
    }

    public double getOutAmount() {
        return OutAmount;
    }

    public int getProfitTypeId() {
        return ProfitTypeId;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public int getSubTypeId() {
        return SubTypeId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setBalancePayments(double balancePayments) {
        BalancePayments = balancePayments;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public void setFundType(int fundType) {
        FundType = fundType;
    }

    public void setFundTypeDesc(String fundTypeDesc) {
        FundTypeDesc = fundTypeDesc;
    }

    /**
     * Amounts are doubles, so decimal money values may carry binary rounding.
     */
    public void setInAmount(double inAmount) {
        InAmount = inAmount;
    }

    public void setOutAmount(double outAmount) {
        OutAmount = outAmount;
    }

    public void setProfitTypeId(int profitTypeId) {
        ProfitTypeId = profitTypeId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public void setSubTypeId(int subTypeId) {
        SubTypeId = subTypeId;
    }

    /**
     * Accepts any int without a range check.
     */
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
