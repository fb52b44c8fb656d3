/*
 * Holds one repayment record of a loan, the element type of MyLoanDetail's List. It stores a date
 * as text, an int status, four money parts as doubles and an int count of overdue days. It only
 * stores values: no total is computed from the parts, and each method touches one field.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 贷款记录
 */
public class MyLoanRecord implements Serializable {
    private String PreCycDate;

    private int Status;

    /**
     * The four amounts are doubles, so adding them gives binary-rounded results (0.1 + 0.2 is
     * 0.30000000000000004). Round before display.
     */
    private double Amount;

    private double InterestAmount;

    private double PenaltyAmount;

    private double OverDueInterest;

    /**
     * OverdueDay is an int that reads 0 when never set, the same as a record with zero overdue
     * days.
     */
    private int OverdueDay;

    public String getPreCycDate() {
        return PreCycDate;
    }

    public int getStatus() {
        return Status;
    }

    public double getAmount() {
        return Amount;
    }

    public double getInterestAmount() {
        return InterestAmount;
    }

    public double getPenaltyAmount() {
        return PenaltyAmount;
    }

    public double getOverDueInterest() {
        return OverDueInterest;
    }

    public int getOverdueDay() {
        return OverdueDay;
    }

    public void setPreCycDate(String preCycDate) {
        PreCycDate = preCycDate;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setInterestAmount(double interestAmount) {
        InterestAmount = interestAmount;
    }

    public void setPenaltyAmount(double penaltyAmount) {
        PenaltyAmount = penaltyAmount;
    }

    public void setOverDueInterest(double overDueInterest) {
        OverDueInterest = overDueInterest;
    }

    public void setOverdueDay(int overdueDay) {
        OverdueDay = overdueDay;
    }
}
