/*
 * Holds the text values shown for an investment transfer: profit and exit amounts, a manage fee
 * with its info text, an exit rule with a URL, and a management fee rate. Every field is a String,
 * so numbers such as ManageFee or managementFeeRate arrive and leave as text. Any arithmetic needs
 * parsing first, and Double.parseDouble throws NumberFormatException on non-numeric text.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的投标转让表述实体类
 * Description:我的投标转让表述实体类
 */
public class MyInvestTransfer implements Serializable {
    private String ProfitAmount;
    private String ExitAmount;
    private String ManageFee;
    private String ManageFeeInfo;
    private String ExitRule;
    private String ExitRuleURL;
    private String managementFeeRate;

    public String getProfitAmount() {
        return ProfitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        ProfitAmount = profitAmount;
    }

    public String getExitAmount() {
        return ExitAmount;
    }

    public void setExitAmount(String exitAmount) {
        ExitAmount = exitAmount;
    }

    public String getManageFee() {
        return ManageFee;
    }

    public void setManageFee(String manageFee) {
        ManageFee = manageFee;
    }

    public String getManageFeeInfo() {
        return ManageFeeInfo;
    }

    public void setManageFeeInfo(String manageFeeInfo) {
        ManageFeeInfo = manageFeeInfo;
    }

    public String getExitRule() {
        return ExitRule;
    }

    public void setExitRule(String exitRule) {
        ExitRule = exitRule;
    }

    public String getExitRuleURL() {
        return ExitRuleURL;
    }

    public void setExitRuleURL(String exitRuleURL) {
        ExitRuleURL = exitRuleURL;
    }

    public String getManagementFeeRate() {
        return managementFeeRate;
    }

    public void setManagementFeeRate(String managementFeeRate) {
        // The parameter has the same name as the field, so the this. prefix is what makes the
        // assignment reach the field. Without it, the parameter would be assigned to itself.
        this.managementFeeRate = managementFeeRate;
    }
}
