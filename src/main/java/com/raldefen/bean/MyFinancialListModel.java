/*
 * Carries one financial-list response: a list of MyFinancialItemModel rows plus summary figures
 * for a receive side and an unpay side. Each side has an int count, a text amount, and principal,
 * interest and overdue parts stored as doubles. Every method only reads or replaces one field, so
 * an instance is filled through its setters and then read, and nothing here derives one field from
 * another. It implements Serializable without a serialVersionUID, so the JVM computes one from the
 * class shape, and adding or removing a field makes older serialized copies unreadable.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的理财列表实体
 *
 * @Description: MyFinancialListModel
 */
public class MyFinancialListModel implements Serializable {
    /**
     * Inside method bodies the name List means this field, not java.util.List, so a call like
     * List.of(...) written here would resolve to the field. The getter hands out this same list
     * reference rather than a copy, so changes a caller makes show up in the bean.
     */
    private List<MyFinancialItemModel> List;
    private String BackTimeStamp;
    private String AmountReceive;
    private String AmountUnPay;
    private String AviMoney;
    /**
     * Both counts are ints that stay 0 when never set, so 0 cannot tell an empty side from a
     * missing value. Nothing here checks them, or Total, against the size of List.
     */
    private int CountUnPay;
    private int CountReceive;
    private int Total;
    /**
     * These six parts are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format a value before showing it as money.
     */
    private double PrincipalReceive;
    private double InterestReceive;
    private double OverDueReceive;
    private double PrincipalUnPay;
    private double InterestUnPay;
    private double OverDueUnPay;
    private String ExplainDesc;

    public List<MyFinancialItemModel> getList() {
        return List;
    }

    public String getBackTimeStamp() {
        return BackTimeStamp;
    }

    public String getAmountReceive() {
        return AmountReceive;
    }

    public String getAmountUnPay() {
        return AmountUnPay;
    }

    public String getAviMoney() {
        return AviMoney;
    }

    public int getCountUnPay() {
        return CountUnPay;
    }

    public int getCountReceive() {
        return CountReceive;
    }

    public int getTotal() {
        return Total;
    }

    public double getPrincipalReceive() {
        return PrincipalReceive;
    }

    public double getInterestReceive() {
        return InterestReceive;
    }

    public double getOverDueReceive() {
        return OverDueReceive;
    }

    public double getPrincipalUnPay() {
        return PrincipalUnPay;
    }

    public double getInterestUnPay() {
        return InterestUnPay;
    }

    public double getOverDueUnPay() {
        return OverDueUnPay;
    }

    public String getExplainDesc() {
        return ExplainDesc;
    }

    public void setList(List<MyFinancialItemModel> list) {
        List = list;
    }

    public void setBackTimeStamp(String backTimeStamp) {
        BackTimeStamp = backTimeStamp;
    }

    public void setAmountReceive(String amountReceive) {
        AmountReceive = amountReceive;
    }

    public void setAmountUnPay(String amountUnPay) {
        AmountUnPay = amountUnPay;
    }

    public void setAviMoney(String aviMoney) {
        AviMoney = aviMoney;
    }

    public void setCountUnPay(int countUnPay) {
        CountUnPay = countUnPay;
    }

    public void setCountReceive(int countReceive) {
        CountReceive = countReceive;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setPrincipalReceive(double principalReceive) {
        PrincipalReceive = principalReceive;
    }

    public void setInterestReceive(double interestReceive) {
        InterestReceive = interestReceive;
    }

    public void setOverDueReceive(double overDueReceive) {
        OverDueReceive = overDueReceive;
    }

    public void setPrincipalUnPay(double principalUnPay) {
        PrincipalUnPay = principalUnPay;
    }

    public void setInterestUnPay(double interestUnPay) {
        InterestUnPay = interestUnPay;
    }

    public void setOverDueUnPay(double overDueUnPay) {
        OverDueUnPay = overDueUnPay;
    }

    public void setExplainDesc(String explainDesc) {
        ExplainDesc = explainDesc;
    }
}
