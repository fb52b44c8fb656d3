/*
 * Holds a set of figures as seventeen strings: an overall Badrate, share counts, an interest rate,
 * and Badrate, Cys, Over and Success values for the oneMonth, sixMonth and twelveMonth groups.
 * Every value passes through its setter and getter unchanged, with no parsing, so numbers arrive
 * and leave as text and callers do any arithmetic. It is the only bean in this group that fixes
 * its serialization id.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class ProjectBorrowInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after fields are added or removed. Java
     * serialization fills new fields with defaults (null here) and skips fields no longer present,
     * instead of throwing InvalidClassException on an id mismatch.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Field names mix lower and upper initials, but every getter and setter capitalises the next
     * letter, so bean property names come out uniform, such as badShares and buybackShares.
     */
    private String allMonthBadrate;
    private String badShares;
    private String BuybackShares;
    /**
     * Kept as a string like the rest, so a value such as 8.5 must be parsed by the caller before
     * use.
     */
    private String InterestRate;
    /**
     * These four oneMonth fields mirror the sixMonth and twelveMonth groups below; adding another
     * group means adding four fields with matching getter and setter pairs.
     */
    private String oneMonthBadrate;
    private String oneMonthCys;
    private String oneMonthOver;
    private String oneMonthSuccess;
    private String sixMonthBadrate;
    private String sixMonthCys;
    private String sixMonthOver;
    private String sixMonthSuccess;
    private String TotalSumShares;
    private String twelveMonthBadrate;
    private String twelveMonthCys;
    private String twelveMonthOver;
    private String twelveMonthSuccess;

    public void setAllMonthBadrate(String allMonthBadrate) {
        this.allMonthBadrate = allMonthBadrate;
    }

    public void setBadShares(String badShares) {
        this.badShares = badShares;
    }

    public void setBuybackShares(String BuybackShares) {
        this.BuybackShares = BuybackShares;
    }

    public void setInterestRate(String InterestRate) {
        this.InterestRate = InterestRate;
    }

    public void setOneMonthBadrate(String oneMonthBadrate) {
        this.oneMonthBadrate = oneMonthBadrate;
    }

    public void setOneMonthCys(String oneMonthCys) {
        this.oneMonthCys = oneMonthCys;
    }

    public void setOneMonthOver(String oneMonthOver) {
        this.oneMonthOver = oneMonthOver;
    }

    public void setOneMonthSuccess(String oneMonthSuccess) {
        this.oneMonthSuccess = oneMonthSuccess;
    }

    public void setSixMonthBadrate(String sixMonthBadrate) {
        this.sixMonthBadrate = sixMonthBadrate;
    }

    public void setSixMonthCys(String sixMonthCys) {
        this.sixMonthCys = sixMonthCys;
    }

    public void setSixMonthOver(String sixMonthOver) {
        this.sixMonthOver = sixMonthOver;
    }

    public void setSixMonthSuccess(String sixMonthSuccess) {
        this.sixMonthSuccess = sixMonthSuccess;
    }

    public void setTotalSumShares(String TotalSumShares) {
        this.TotalSumShares = TotalSumShares;
    }

    public void setTwelveMonthBadrate(String twelveMonthBadrate) {
        this.twelveMonthBadrate = twelveMonthBadrate;
    }

    public void setTwelveMonthCys(String twelveMonthCys) {
        this.twelveMonthCys = twelveMonthCys;
    }

    public void setTwelveMonthOver(String twelveMonthOver) {
        this.twelveMonthOver = twelveMonthOver;
    }

    public void setTwelveMonthSuccess(String twelveMonthSuccess) {
        this.twelveMonthSuccess = twelveMonthSuccess;
    }

    public String getAllMonthBadrate() {
        return allMonthBadrate;
    }

    public String getBadShares() {
        return badShares;
    }

    public String getBuybackShares() {
        return BuybackShares;
    }

    public String getInterestRate() {
        return InterestRate;
    }

    public String getOneMonthBadrate() {
        return oneMonthBadrate;
    }

    public String getOneMonthCys() {
        return oneMonthCys;
    }

    public String getOneMonthOver() {
        return oneMonthOver;
    }

    public String getOneMonthSuccess() {
        return oneMonthSuccess;
    }

    public String getSixMonthBadrate() {
        return sixMonthBadrate;
    }

    public String getSixMonthCys() {
        return sixMonthCys;
    }

    public String getSixMonthOver() {
        return sixMonthOver;
    }

    public String getSixMonthSuccess() {
        return sixMonthSuccess;
    }

    public String getTotalSumShares() {
        return TotalSumShares;
    }

    public String getTwelveMonthBadrate() {
        return twelveMonthBadrate;
    }

    public String getTwelveMonthCys() {
        return twelveMonthCys;
    }

    public String getTwelveMonthOver() {
        return twelveMonthOver;
    }

    public String getTwelveMonthSuccess() {
        return twelveMonthSuccess;
    }
}
