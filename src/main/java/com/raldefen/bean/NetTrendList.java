/*
 * Holds a price, its date as text and a growth rate, each stored and returned unchanged; the price
 * is a float, which keeps about seven significant digits, while the rate is a double.
 */
package com.raldefen.bean;

public class NetTrendList {

    private double NetGrowthRate;
    private float Price;
    private String PriceDate;

    public double getNetGrowthRate() {
        return NetGrowthRate;
    }

    public void setNetGrowthRate(double NetGrowthRate) {
        this.NetGrowthRate = NetGrowthRate;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float Price) {
        this.Price = Price;
    }

    public String getPriceDate() {
        return PriceDate;
    }

    public void setPriceDate(String PriceDate) {
        this.PriceDate = PriceDate;
    }
}
