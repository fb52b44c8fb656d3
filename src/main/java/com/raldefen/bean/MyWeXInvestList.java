/*
 * Holds one row of an investment list: Id and Title as text, Amount as a double, and Status as an
 * int code, with plain get/set pairs and no logic.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的必发理财列表
 * Description:MyWeXInvestList
 */
public class MyWeXInvestList implements Serializable{
    private String Id;

    private String Title;

    /**
     * Amount is a double, so money values carry binary rounding. Format it, for example to two
     * decimals, before display.
     */
    private double Amount;

    private int Status;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
