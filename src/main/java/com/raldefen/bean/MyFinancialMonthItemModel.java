/*
 * Holds one day entry of a month listing. The fastjson @JSONField annotations bind each field to a
 * capitalized JSON key such as DealDay or IsPay, so the Java field names can be renamed without
 * changing which keys are read or written.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 回款日历月份项
 */
public class MyFinancialMonthItemModel implements Serializable {
    @JSONField(name = "DealDay")
    private String dealDay;

    @JSONField(name = "DealDayStamp")
    private String dealDayStamp;

    /**
     * Both flags read false until set, the same value an explicit false gives.
     */
    @JSONField(name = "IsCyc")
    private boolean isCyc;

    @JSONField(name = "IsPay")
    private boolean isPay;

    public String getDealDay() {
        return dealDay;
    }

    public String getDealDayStamp() {
        return dealDayStamp;
    }

    public boolean isCyc() {
        return isCyc;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setDealDay(String dealDay) {
        this.dealDay = dealDay;
    }

    public void setDealDayStamp(String dealDayStamp) {
        this.dealDayStamp = dealDayStamp;
    }

    public void setIsCyc(boolean isCyc) {
        this.isCyc = isCyc;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }


}
