/*
 * Holds seven payment-request parameters as Strings: app and partner ids, a prepay id, a nonce, a
 * timestamp, a package value and a signature. The class only stores and returns them and neither
 * builds nor checks Sign.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class WeiXinInfo implements Serializable {
    private String AppId;
    private String PartnerId;
    private String PrepayId;
    private String NonceStr;
    /**
     * Kept as a String, so no numeric parsing or time unit is applied here.
     */
    private String TimeStamp;
    private String PackageValue;
    /**
     * Set from outside; it is not computed from the other fields in this class.
     */
    private String Sign;

    public String getAppId() {
        return AppId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getPackageValue() {
        return PackageValue;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getSign() {
        return Sign;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setNonceStr(String nonceStr) {
        NonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        PackageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        PartnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        PrepayId = prepayId;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }
}
