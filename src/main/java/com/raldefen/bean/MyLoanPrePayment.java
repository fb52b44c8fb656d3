/*
 * Holds one loan entry listed for prepayment, mostly as text. It also has two int month counters,
 * an int Status starting at 0, a separate int type, and a boolean isChecked that starts false.
 * Each method reads or writes exactly one field. AviMoney is declared after the methods, which
 * Java allows; field position has no effect on the accessors.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 提前还款标项
 */
public class MyLoanPrePayment implements Serializable {
    /**
     * As static final ints initialised with literals, these are compile-time constants that get
     * inlined into calling classes. Changing 1 or 0 here therefore requires recompiling those
     * callers too.
     */
    public final static int TYPE_CHECKED = 1;
    public final static int TYPE_NOCHECKED = 0;
    private String ProjectId;

    private String TypeName;

    private String DeadTypeDesc;

    /**
     * Deadline is a String here, unlike the int Deadline in MyLoanList, so it cannot be used in
     * arithmetic without parsing.
     */
    private String Deadline;

    private String PrincipalAmount;

    private String PromptText;

    private String NextCurrentDate;

    private String AddDate;

    private String Title;

    /**
     * Month counters are ints, so their ratio needs double division: 5 / 12 is 0 as ints.
     */
    private int TotalRefundMonths;

    private int RefundedMonths;

    /**
     * The lowercase type field, read by getType and written by setType, is distinct from TypeName,
     * and this class does not link the int to the text.
     */
    private int type;

    /**
     * 还款状态
     */
    private int Status = 0;

    /**
     * 是否选中
     */
    private boolean isChecked = false;

    public String getProjectId() {
        return ProjectId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getDeadTypeDesc() {
        return DeadTypeDesc;
    }

    public String getDeadline() {
        return Deadline;
    }

    public String getPrincipalAmount() {
        return PrincipalAmount;
    }

    public String getPromptText() {
        return PromptText;
    }

    public String getNextCurrentDate() {
        return NextCurrentDate;
    }

    public String getAddDate() {
        return AddDate;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalRefundMonths() {
        return TotalRefundMonths;
    }

    public int getRefundedMonths() {
        return RefundedMonths;
    }

    public int getStatus() {
        return Status;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setDeadTypeDesc(String deadTypeDesc) {
        DeadTypeDesc = deadTypeDesc;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public void setPrincipalAmount(String principalAmount) {
        PrincipalAmount = principalAmount;
    }

    public void setPromptText(String promptText) {
        PromptText = promptText;
    }

    public void setNextCurrentDate(String nextCurrentDate) {
        NextCurrentDate = nextCurrentDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalRefundMonths(int totalRefundMonths) {
        TotalRefundMonths = totalRefundMonths;
    }

    public void setRefundedMonths(int refundedMonths) {
        RefundedMonths = refundedMonths;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getType() {

        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        // The pair isChecked/setChecked maps to the bean property checked, not isChecked, for
        // introspection-based tools.
        this.isChecked = isChecked;
    }

    public String getAviMoney() {
        return AviMoney;
    }

    public void setAviMoney(String aviMoney) {
        AviMoney = aviMoney;
    }

    /**
     * Declared after the methods; Java does not require fields to come before the methods that use
     * them, so getAviMoney and setAviMoney work on it as on any other field.
     */
    private String AviMoney;
}
