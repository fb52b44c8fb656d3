/*
 * Holds one offered coupon: the AutoSelect flag, the Amount as text and the CouponId. The flag's
 * getter uses the boolean form isAutoSelect, and the class is Serializable so a list of them can
 * go in an Intent.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * A red packet (coupon) offered for a purchase.
 */
public class RedPacket implements Serializable {
    private boolean AutoSelect;
    private String Amount;
    private String CouponId;

    public boolean isAutoSelect() {
        return AutoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        AutoSelect = autoSelect;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }
}
