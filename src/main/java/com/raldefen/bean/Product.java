/*
 * Pairs a string Id with a product name; both are plain mutable fields that start null and are
 * never checked.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Product implements Serializable {

    private String Id;
    private String ProductName;

    public String getId() {
        return Id;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }
}
