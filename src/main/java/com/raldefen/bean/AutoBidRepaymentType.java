/*
 * Pairs an int repayment type code with its name. Values pass straight through the accessors, and
 * this class keeps no code-to-name table.
 */
package com.raldefen.bean;

/**
 * 自动投标 -- 还款方式
 */
public class AutoBidRepaymentType {
    private int RepaymentType;
    private String RepaymentTypeName;

    public int getRepaymentType() {
        return RepaymentType;
    }

    public String getRepaymentTypeName() {
        return RepaymentTypeName;
    }

    public void setRepaymentType(int repaymentType) {
        RepaymentType = repaymentType;
    }

    public void setRepaymentTypeName(String repaymentTypeName) {
        RepaymentTypeName = repaymentTypeName;
    }

}
