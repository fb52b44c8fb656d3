package com.raldefen.bean;

/**
 * A province or city row of the area picker: its code, its name and its parent's code.
 */
public class ProvinceCityItem {
    private String code;
    private String name;
    private String parent;

    public ProvinceCityItem(String code, String name, String parent) {
        this.code = code;
        this.name = name;
        this.parent = parent;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }
}
