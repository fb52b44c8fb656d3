/*
 * One withdrawal entry: the date added, the amount as a String and a state code as an int, with
 * plain getters and setters and no parsing.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class WithdrawRecord implements Serializable {
    private String AddDate;
    private String Amount;
    private int State;

    public String getAddDate() {
        return AddDate;
    }

    public String getAmount() {
        return Amount;
    }

    public int getState() {
        return State;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setState(int state) {
        State = state;
    }
}
