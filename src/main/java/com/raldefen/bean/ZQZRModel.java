/*
 * Serializable data holder whose private fields are exposed only through plain getters and
 * setters. No method validates, converts or derives a value, so each getter returns exactly what
 * its setter last stored, and unset fields read as 0, 0.0 or null. Nothing in the class ties one
 * field to another, so share counts, amounts and rate are not kept consistent with each other
 * here.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * Title: ZQZRModel.java
 * Description: 债权转让
 */

public class ZQZRModel implements Serializable {
    /**
     * Keeping this value fixed lets previously serialized instances still deserialize; changing it
     * makes Java reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Field names start with an upper-case letter while setter parameters start lower-case, so
     * each setter assigns without needing this.
     */
    private int AviShare;
    private int ComplateShares;
    private String Id;
    private int LastTime;
    /**
     * Amount, rate and unit fields are double, so sums or products computed from them can carry
     * binary floating-point rounding.
     */
    private double RemainAmount;
    private int RepaymentType;
    private String RepaymentTypeName;
    private String SafetyFeatures; // 安全保障
    private int Status;
    private String Title;
    private int TotalShares;
    private double TotalTransferMoney;
    private double TransferProjectRate;
    /**
     * TransferUnit is a double while the share counts are int, so any amount-per-share arithmetic
     * mixes the two types.
     */
    private double TransferUnit;
    private int TypeId;

    public int getAviShare() {
        return AviShare;
    }

    public int getComplateShares() {
        return ComplateShares;
    }

    public String getId() {
        return Id;
    }

    public int getLastTime() {
        return LastTime;
    }

    public double getRemainAmount() {
        return RemainAmount;
    }

    public int getRepaymentType() {
        return RepaymentType;
    }

    public String getRepaymentTypeName() {
        return RepaymentTypeName;
    }

    public String getSafetyFeatures() {
        return SafetyFeatures;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public double getTotalTransferMoney() {
        return TotalTransferMoney;
    }

    public double getTransferProjectRate() {
        return TransferProjectRate;
    }

    public double getTransferUnit() {
        return TransferUnit;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setAviShare(int aviShare) {
        AviShare = aviShare;
    }

    public void setComplateShares(int complateShares) {
        ComplateShares = complateShares;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLastTime(int lastTime) {
        LastTime = lastTime;
    }

    public void setRemainAmount(double remainAmount) {
        RemainAmount = remainAmount;
    }

    public void setRepaymentType(int repaymentType) {
        RepaymentType = repaymentType;
    }

    public void setRepaymentTypeName(String repaymentTypeName) {
        RepaymentTypeName = repaymentTypeName;
    }

    public void setSafetyFeatures(String safetyFeatures) {
        SafetyFeatures = safetyFeatures;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    public void setTotalTransferMoney(double totalTransferMoney) {
        TotalTransferMoney = totalTransferMoney;
    }

    public void setTransferProjectRate(double transferProjectRate) {
        TransferProjectRate = transferProjectRate;
    }

    public void setTransferUnit(double transferUnit) {
        TransferUnit = transferUnit;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
