/*
 * Holds one reward row: Date and Name as text and Amount as a BigDecimal, which keeps the decimal
 * value exact where a double would round. It is Serializable, so a list can go in a Bundle.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One reward row of InviteRecord.List.
 */
public class RecordList implements Serializable {
    private String Date;
    private BigDecimal Amount;
    private String Name;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
