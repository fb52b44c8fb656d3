/*
 * Describes one investment made in a listing: date, amount, interest, nickname, whether it was
 * placed automatically, and a numeric tender mode. Fields are read and written directly with no
 * checks.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class InvestRecord implements Serializable {

    /**
     * 添加日期
     */
    private String AddDate;
    /**
     * 投资金额
     */
    private String Amount;
    /**
     * 利息金额
     */
    private String InterestAmount;
    /**
     * 是否自动投标
     */
    private Boolean IsAuto;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 投标方式
     */
    private int TenderMode;

    public String getAddDate() {
        return AddDate;
    }

    public String getAmount() {
        return Amount;
    }

    public String getInterestAmount() {
        return InterestAmount;
    }

    /**
     * IsAuto is a boxed Boolean, so it can be null as well as true or false; unboxing a null value
     * throws a NullPointerException.
     */
    public Boolean getIsAuto() {
        return IsAuto;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * TenderMode is a primitive int that defaults to 0 when never set.
     */
    public int getTenderMode() {
        return TenderMode;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public void setInterestAmount(String InterestAmount) {
        this.InterestAmount = InterestAmount;
    }

    public void setIsAuto(Boolean IsAuto) {
        this.IsAuto = IsAuto;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setTenderMode(int TenderMode) {
        this.TenderMode = TenderMode;
    }
}
