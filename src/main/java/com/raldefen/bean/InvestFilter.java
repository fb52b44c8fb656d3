package com.raldefen.bean;

/**
 * One choice of a filter grid: the value sent, the text shown, and whether it is ticked.
 */
public class InvestFilter {
    private String name;
    private String value;
    private boolean isSelect;

    public InvestFilter(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
