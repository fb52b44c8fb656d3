/*
 * Pairs a name with a list of phone numbers. The getter hands back the same ArrayList, which is
 * null until setPhoneNums runs, so callers share it and can change it.
 */
package com.raldefen.bean;

import java.util.ArrayList;

public class Contact {
    private String name;
    private ArrayList<String> phoneNums;

    public String getName() {
        return name;
    }

    public ArrayList<String> getPhoneNums() {
        return phoneNums;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNums(ArrayList<String> phoneNums) {
        this.phoneNums = phoneNums;
    }
}
