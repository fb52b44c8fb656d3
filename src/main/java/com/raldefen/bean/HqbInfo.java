/*
 * Binds one fastjson object to fields with lower-case Java names, using @JSONField to tie each
 * field to its capitalized key. Amount and the two interest totals are doubles, while Interest,
 * InvestHorizon, OpenAmount, Description, AddDate and ProjectId are strings. toString prints every
 * field and quotes the string ones.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HqbInfo  implements Serializable {

    /**
     * Binding uses the name given in the annotation rather than the Java field name, so changing
     * this string changes which JSON key fills the field.
     */
    @JSONField(name = "YestodayInterest")
    private double yestodayInterest;

    /**
     * If the key is absent, the double stays 0.0, which looks the same as a real zero; the string
     * fields stay null instead.
     */
    @JSONField(name = "Amount")
    private double amount;

    @JSONField(name = "EarnedInterest")
    private double earnedInterest;

    /**
     * Interest is text here, unlike the two double interest totals above.
     */
    @JSONField(name = "Interest")
    private String interest;

    @JSONField(name = "InvestHorizon")
    private String investHorizon;

    @JSONField(name = "OpenAmount")
    private String openAmount;

    @JSONField(name = "Description")
    private String description;

    @JSONField(name = "AddDate")
    private String addDate;

    @JSONField(name = "ProjectId")
    private String projectId;

    public String getAddDate() {
        return addDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public double getEarnedInterest() {
        return earnedInterest;
    }

    public String getInterest() {
        return interest;
    }

    public String getInvestHorizon() {
        return investHorizon;
    }

    public String getOpenAmount() {
        return openAmount;
    }

    public String getProjectId() {
        return projectId;
    }

    public double getYestodayInterest() {
        return yestodayInterest;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEarnedInterest(double earnedInterest) {
        this.earnedInterest = earnedInterest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInvestHorizon(String investHorizon) {
        this.investHorizon = investHorizon;
    }

    public void setOpenAmount(String openAmount) {
        this.openAmount = openAmount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setYestodayInterest(double yestodayInterest) {
        this.yestodayInterest = yestodayInterest;
    }

	/**
	 * String fields are wrapped in single quotes, so an unset one prints as 'null' while an empty
	 * one prints as ''.
	 */
	@Override
	public String toString() {
		return "HqbInfo{" +
				"yestodayInterest=" + yestodayInterest +
				", amount=" + amount +
				", earnedInterest=" + earnedInterest +
				", interest='" + interest + '\'' +
				", investHorizon='" + investHorizon + '\'' +
				", openAmount='" + openAmount + '\'' +
				", description='" + description + '\'' +
				", addDate='" + addDate + '\'' +
				", projectId='" + projectId + '\'' +
				'}';
	}
}
