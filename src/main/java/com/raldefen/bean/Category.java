package com.raldefen.bean;

import java.io.Serializable;

/**
 * A choice of a list screen: the text shown and the value it stands for.
 */
public class Category implements Serializable {
    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
