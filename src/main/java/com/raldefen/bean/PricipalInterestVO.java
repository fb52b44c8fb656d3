/*
 * Holds one int date and two float amounts as mutable fields; unlike its sibling beans, it is not
 * Serializable.
 */
package com.raldefen.bean;

public class PricipalInterestVO {

    private int date;
    /**
     * A float stores whole numbers exactly only up to 16,777,216; larger amounts round.
     */
    private float pricipal;
    private float interest;

    public int getDate() {
        return date;
    }

    public float getInterest() {
        return interest;
    }

    public float getPricipal() {
        return pricipal;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setInterest(float interest) {
        this.interest = interest;
    }

    public void setPricipal(float pricipal) {
        this.pricipal = pricipal;
    }


}
