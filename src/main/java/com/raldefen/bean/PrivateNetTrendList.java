/*
 * Holds one point of a price series: a float growth rate, a float price and the date as a string.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class PrivateNetTrendList implements Serializable {

    private float NetGrowthRate;
    private float Price;
    /**
     * Kept as text with no parsing here, so any date ordering or arithmetic falls to callers.
     */
    private String PriceDate;

    public float getNetGrowthRate() {
        return NetGrowthRate;
    }

    public float getPrice() {
        return Price;
    }

    public String getPriceDate() {
        return PriceDate;
    }

    public void setNetGrowthRate(float netGrowthRate) {
        NetGrowthRate = netGrowthRate;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public void setPriceDate(String priceDate) {
        PriceDate = priceDate;
    }
}
