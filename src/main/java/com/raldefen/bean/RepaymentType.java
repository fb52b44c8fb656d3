package com.raldefen.bean;

import java.io.Serializable;

/**
 * A repayment type of ProjectsCreditParam.List: its name and its type code.
 */
public class RepaymentType implements Serializable {
    private String Name;
    private int Type;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
