/*
 * Holds one row of a loan listing. Unlike MyLoanDetail, the amounts, Progress and YearRate are
 * Strings here, while counters and codes are ints and the overdue state is a boolean. Status comes
 * paired with a StatusDesc text, and DeadType with DeadTypeDesc. All methods are single-field
 * getters and setters, so nothing derives or validates one value from another.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的借款列表
 * Description:MyLoanList
 */
public class MyLoanList implements Serializable {
    private String ProjectId;

    private String Progress;

    /**
     * Amount and HaveBorrowedAmount are text, so comparing or sorting them as strings orders by
     * characters ("900" after "1000"). Parse them before doing arithmetic.
     */
    private String Amount;

    private String HaveBorrowedAmount;

    private String Title;

    private String AuditDate;

    private String StatusDesc;

    /**
     * Month counts are ints, so RefundedMonths / TotalRefundMonths gives 0 for 5 of 12. Divide as
     * doubles to get about 0.4167, and guard against a TotalRefundMonths of 0, which throws
     * ArithmeticException in int division.
     */
    private int RefundedMonths;

    private int Type;

    private int SubTypeId;

    /**
     * Share counts are ints with the same truncation: 3 / 4 is 0 unless one side is cast to
     * double.
     */
    private int CastedShares;

    private int TotalShares;

    private int TotalRefundMonths;

    /**
     * Deadline is a bare int whose unit this class does not fix. DeadType and DeadTypeDesc travel
     * with it, and nothing here keeps the three consistent.
     */
    private int Deadline;

    private String YearRate;

    private int DeadType;

    private String DeadTypeDesc;

    /**
     * The getter isIsOverdue and setter setIsOverdue both map to the bean property isOverdue; the
     * field reads false until set.
     */
    private boolean IsOverdue;

    /**
     * Status and StatusDesc are set separately, so a code and its text can disagree if only one of
     * them is updated.
     */
    private int Status;


    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String progress) {
        this.Progress = progress;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getHaveBorrowedAmount() {
        return HaveBorrowedAmount;
    }

    public void setHaveBorrowedAmount(String haveBorrowedAmount) {
        HaveBorrowedAmount = haveBorrowedAmount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public int getRefundedMonths() {
        return RefundedMonths;
    }

    public void setRefundedMonths(int refundedMonths) {
        RefundedMonths = refundedMonths;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSubTypeId() {
        return SubTypeId;
    }

    public void setSubTypeId(int subTypeId) {
        SubTypeId = subTypeId;
    }

    public int getCastedShares() {
        return CastedShares;
    }

    public void setCastedShares(int castedShares) {
        CastedShares = castedShares;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    public int getTotalRefundMonths() {
        return TotalRefundMonths;
    }

    public void setTotalRefundMonths(int totalRefundMonths) {
        TotalRefundMonths = totalRefundMonths;
    }

    public int getDeadline() {
        return Deadline;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public String getYearRate() {
        return YearRate;
    }

    public void setYearRate(String yearRate) {
        YearRate = yearRate;
    }

    public int getDeadType() {
        return DeadType;
    }

    public void setDeadType(int deadType) {
        DeadType = deadType;
    }

    public String getDeadTypeDesc() {
        return DeadTypeDesc;
    }

    public void setDeadTypeDesc(String deadTypeDesc) {
        DeadTypeDesc = deadTypeDesc;
    }

    public boolean isIsOverdue() {
        return IsOverdue;
    }

    public void setIsOverdue(boolean isOverdue) {
        IsOverdue = isOverdue;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }
}
