/*
 * Serializable holder for an amount, an interest rate, a deadline, a project id, two int type
 * codes and a deadline-type text, each stored and returned without checks.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class OrgInfoProjectModel implements Serializable {

    private double Amount;

    private int Deadline;
    private double InterestRate;
    private String ProjectId;
    /**
     * The underscore carries into the accessor names getSub_Type and setSub_Type, so bean tools
     * see the property sub_Type.
     */
    private int Sub_Type;
    private int Type;

    /**
     * Only a text description of the deadline type is kept; unlike OldProjectDetail, there is no
     * matching int code here.
     */
    private String DeadTypeDesc;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public String getDeadTypeDesc() {
        return DeadTypeDesc;
    }

    public void setDeadTypeDesc(String DeadTypeDesc) {
        this.DeadTypeDesc = DeadTypeDesc;
    }

    public int getDeadline() {
        return Deadline;
    }

    public void setDeadline(int Deadline) {
        this.Deadline = Deadline;
    }

    public double getInterestRate() {
        return InterestRate;
    }

    public void setInterestRate(double InterestRate) {
        this.InterestRate = InterestRate;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public int getSub_Type() {
        return Sub_Type;
    }

    public void setSub_Type(int Sub_Type) {
        this.Sub_Type = Sub_Type;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }


}
