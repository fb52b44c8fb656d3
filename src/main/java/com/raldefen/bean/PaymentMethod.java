/*
 * Carries one payment-method record as mutable bean state: an int type code, its display name, and
 * a rate and a repayment value that are both kept as text. Callers fill it through the
 * two-argument constructor or the setters and read it back through matching getters. No member
 * checks or converts any value.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    private int InvestmentType;

    private String InvestmentTypeName;

    private String InvestmentRate;

    private String Repayment;

    public PaymentMethod() {
    }

    /**
     * Sets only the type code and name; the rate and repayment stay null until their setters run.
     */
    public PaymentMethod(int investmentType, String investmentTypeName) {

        this.InvestmentType = investmentType;
        this.InvestmentTypeName = investmentTypeName;
    }

    public String getInvestmentRate() {
        return InvestmentRate;
    }

    public int getInvestmentType() {
        return InvestmentType;
    }

    public String getInvestmentTypeName() {
        return InvestmentTypeName;
    }

    public String getRepayment() {
        return Repayment;
    }

    public void setInvestmentRate(String investmentRate) {
        this.InvestmentRate = investmentRate;
    }

    public void setInvestmentType(int investmentType) {
        this.InvestmentType = investmentType;
    }

    public void setInvestmentTypeName(String investmentTypeName) {
        this.InvestmentTypeName = investmentTypeName;
    }

    public void setRepayment(String repayment) {
        this.Repayment = repayment;
    }
}
