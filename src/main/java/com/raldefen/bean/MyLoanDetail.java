/*
 * Carries the detail of one loan. Most amounts and the interest rate are doubles, while progress
 * and a few amounts are Strings. Status, type and month counters are int codes, prepayment and
 * account flags are booleans, and there is a List of MyLoanRecord rows with a separate Total
 * count. Every method only reads or writes one field, so the object is filled by setters and read
 * by getters in any order, with no cross-field checks. Unlike its sibling beans it fixes
 * serialVersionUID, so a compatible field change does not by itself make earlier serialized copies
 * unreadable.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的借款–借款详情
 */
public class MyLoanDetail implements Serializable {

    /**
     * Fixed at 1L rather than computed from the class shape. Changing it makes deserialization of
     * data written under the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String ProjectId;

    /**
     * Progress is held as text, while the neighbouring Amount and HaveBorrowedAmount are doubles
     * and can be used in arithmetic directly.
     */
    private String Progress;

    /**
     * Money values here are doubles, so results carry binary rounding (0.1 + 0.2 is
     * 0.30000000000000004). Round or format them before display or before comparing for equality.
     */
    private double Amount;

    private double HaveBorrowedAmount;

    private String Title;

    private double EarlyWarnAmount;

    private double EveningUpAmount;

    private String AddDate;

    /**
     * Status, Type, SubTypeId, TransferStatus and PrepaymentStatus are plain int codes that this
     * class attaches no meaning to; each reads 0 when never set.
     */
    private int Status;

    /**
     * Both month counters are ints, so RefundedMonths / TotalRefundMonths truncates in int
     * arithmetic: 5 / 12 gives 0, while (double) 5 / 12 gives about 0.4167. A TotalRefundMonths of
     * 0 makes the int division throw ArithmeticException.
     */
    private int TotalRefundMonths;

    private int RefundedMonths;

    private int Type;

    private int SubTypeId;

    /**
     * CastedShares over TotalShares has the same int-division trap: 3 / 4 is 0, so cast to double
     * first to get 0.75.
     */
    private int CastedShares;

    private int TotalShares;

    private int TransferStatus;

    /**
     * AlsoBePrincipalInterest and PrincipalAmount are Strings even though most other amounts in
     * this class are doubles, so they need parsing before arithmetic.
     */
    private String AlsoBePrincipalInterest;

    private String ContactUrl;

    private double BorrowPayoutCommission;

    /**
     * Boolean getters here are named isIs..., such as isIsPrepayment. Together with
     * setIsPrepayment this yields the bean property isPrepayment, so keep getter and setter names
     * in step when renaming, or introspection will see two different properties.
     */
    private boolean IsPrepayment;

    private String PrincipalAmount;

    private boolean IsOverDueRecord;

    private double RefundAmount;

    private int PrepaymentStatus;

    private String PrepaymentTipsMessage;

    private boolean IsTransGPAccount;
    private double TraderAmount;

    private double CapitalFunds;

    private double DepositAmount;

    private double ServiceAmount;

    private String TenderDate;

    private double TotalInterest;

    private double InterestRate;

    /**
     * Total is set independently of List, and nothing here keeps it equal to getList().size().
     */
    private int Total;

    private double TotalPenalty;
    /**
     * Within method bodies List names this field and obscures java.util.List. The getter returns
     * the stored list itself, so callers share it and can modify it.
     */
    private List<MyLoanRecord> List;

    public String getProjectId() {
        return ProjectId;
    }

    public String getProgress() {
        return Progress;
    }

    public double getAmount() {
        return Amount;
    }

    public double getHaveBorrowedAmount() {
        return HaveBorrowedAmount;
    }

    public String getTitle() {
        return Title;
    }

    public double getEarlyWarnAmount() {
        return EarlyWarnAmount;
    }

    public double getEveningUpAmount() {
        return EveningUpAmount;
    }

    public String getAddDate() {
        return AddDate;
    }

    public int getStatus() {
        return Status;
    }

    public int getTotalRefundMonths() {
        return TotalRefundMonths;
    }

    public int getRefundedMonths() {
        return RefundedMonths;
    }

    public int getType() {
        return Type;
    }

    public int getSubTypeId() {
        return SubTypeId;
    }

    public int getCastedShares() {
        return CastedShares;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public int getTransferStatus() {
        return TransferStatus;
    }

    public String getAlsoBePrincipalInterest() {
        return AlsoBePrincipalInterest;
    }

    public String getContactUrl() {
        return ContactUrl;
    }

    public double getBorrowPayoutCommission() {
        return BorrowPayoutCommission;
    }

    public boolean isIsPrepayment() {
        return IsPrepayment;
    }

    public String getPrincipalAmount() {
        return PrincipalAmount;
    }

    public boolean isIsOverDueRecord() {
        return IsOverDueRecord;
    }

    public double getRefundAmount() {
        return RefundAmount;
    }

    public int getPrepaymentStatus() {
        return PrepaymentStatus;
    }

    public String getPrepaymentTipsMessage() {
        return PrepaymentTipsMessage;
    }

    public boolean isIsTransGPAccount() {
        return IsTransGPAccount;
    }

    public double getTraderAmount() {
        return TraderAmount;
    }

    public double getCapitalFunds() {
        return CapitalFunds;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public double getServiceAmount() {
        return ServiceAmount;
    }

    public String getTenderDate() {
        return TenderDate;
    }

    public double getTotalInterest() {
        return TotalInterest;
    }

    public double getInterestRate() {
        return InterestRate;
    }

    public int getTotal() {
        return Total;
    }

    public double getTotalPenalty() {
        return TotalPenalty;
    }

    public List<MyLoanRecord> getList() {
        return List;
    }

    public void setList(List<MyLoanRecord> list) {
        List = list;
    }

    public void setTotalPenalty(double totalPenalty) {
        TotalPenalty = totalPenalty;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setHaveBorrowedAmount(double haveBorrowedAmount) {
        HaveBorrowedAmount = haveBorrowedAmount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setEarlyWarnAmount(double earlyWarnAmount) {
        EarlyWarnAmount = earlyWarnAmount;
    }

    public void setEveningUpAmount(double eveningUpAmount) {
        EveningUpAmount = eveningUpAmount;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTotalRefundMonths(int totalRefundMonths) {
        TotalRefundMonths = totalRefundMonths;
    }

    public void setRefundedMonths(int refundedMonths) {
        RefundedMonths = refundedMonths;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setSubTypeId(int subTypeId) {
        SubTypeId = subTypeId;
    }

    public void setCastedShares(int castedShares) {
        CastedShares = castedShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    public void setTransferStatus(int transferStatus) {
        TransferStatus = transferStatus;
    }

    public void setAlsoBePrincipalInterest(String alsoBePrincipalInterest) {
        AlsoBePrincipalInterest = alsoBePrincipalInterest;
    }

    public void setContactUrl(String contactUrl) {
        ContactUrl = contactUrl;
    }

    public void setBorrowPayoutCommission(double borrowPayoutCommission) {
        BorrowPayoutCommission = borrowPayoutCommission;
    }

    public void setIsPrepayment(boolean isPrepayment) {
        IsPrepayment = isPrepayment;
    }

    public void setPrincipalAmount(String principalAmount) {
        PrincipalAmount = principalAmount;
    }

    public void setIsOverDueRecord(boolean isOverDueRecord) {
        IsOverDueRecord = isOverDueRecord;
    }

    public void setRefundAmount(double refundAmount) {
        RefundAmount = refundAmount;
    }

    public void setPrepaymentStatus(int prepaymentStatus) {
        PrepaymentStatus = prepaymentStatus;
    }

    public void setPrepaymentTipsMessage(String prepaymentTipsMessage) {
        PrepaymentTipsMessage = prepaymentTipsMessage;
    }

    public void setIsTransGPAccount(boolean isTransGPAccount) {
        IsTransGPAccount = isTransGPAccount;
    }

    public void setTraderAmount(double traderAmount) {
        TraderAmount = traderAmount;
    }

    public void setCapitalFunds(double capitalFunds) {
        CapitalFunds = capitalFunds;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        ServiceAmount = serviceAmount;
    }

    public void setTenderDate(String tenderDate) {
        TenderDate = tenderDate;
    }

    public void setTotalInterest(double totalInterest) {
        TotalInterest = totalInterest;
    }

    public void setInterestRate(double interestRate) {
        InterestRate = interestRate;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
