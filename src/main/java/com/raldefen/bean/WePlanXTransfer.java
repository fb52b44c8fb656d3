/*
 * Describes transfer terms for a 定期 project list item or a 天天盈 detail: amount, holding time and
 * management fee. The fastjson @JSONField names map each capitalized JSON key, such as
 * HoldTimeDay, onto its lowercase Java field.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 类说明:封装 定期项目列表 / 天天盈详情列表的转让信息
 */
public class WePlanXTransfer implements Serializable {

    @JSONField(name = "Amount")
    private double amount;// 转让金额

    /**
     * holdTimeDay and holdTimeMonth are separate values; nothing here converts one into the other
     * or totals them.
     */
    @JSONField(name = "HoldTimeDay")
    private int holdTimeDay;

    @JSONField(name = "HoldTimeMonth")
    private int holdTimeMonth;// 持有时长

    @JSONField(name = "ManagementFee")
    private double managementFee;// 管理费

    /**
     * Stored independently of managementFee; the class never multiplies it by amount, so both are
     * taken as sent.
     */
    @JSONField(name = "ManagementFeeRate")
    private double managementFeeRate;// 管理费率

    public double getAmount() {
        return amount;
    }

    public int getHoldTimeDay() {
        return holdTimeDay;
    }

    public int getHoldTimeMonth() {
        return holdTimeMonth;
    }

    public double getManagementFee() {
        return managementFee;
    }

    public double getManagementFeeRate() {
        return managementFeeRate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setHoldTimeDay(int holdTimeDay) {
        this.holdTimeDay = holdTimeDay;
    }

    public void setHoldTimeMonth(int holdTimeMonth) {
        this.holdTimeMonth = holdTimeMonth;
    }

    public void setManagementFee(double managementFee) {
        this.managementFee = managementFee;
    }

    public void setManagementFeeRate(double managementFeeRate) {
        this.managementFeeRate = managementFeeRate;
    }
}
