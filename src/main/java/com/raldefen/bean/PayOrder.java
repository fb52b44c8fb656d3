/*
 * Carries one top-up order as seventeen string fields, each with a plain getter and setter.
 * Nothing here validates, formats or derives a value, so the serializer reads back through the
 * getters exactly what the caller set.
 */
package com.raldefen.bean;

/**
 * Top-up order handed to the payment SDK. UiUtil.toJSONString reads it through its getters, so
 * each getter name gives the JSON key (busi_partner, no_order, ...); empty values are left out.
 */
public class PayOrder {
    /**
     * Every field is a String, money_order and dt_order included, so amounts and times go into the
     * JSON as the text the caller set, with no number or date formatting applied here.
     */
    private String busi_partner;
    private String no_order;
    private String dt_order;
    private String name_goods;
    private String notify_url;
    private String sign_type;
    private String valid_order;
    private String user_id;
    private String money_order;
    private String id_no;
    private String acct_name;
    private String card_no;
    private String oid_partner;
    private String no_agree;
    private String risk_item;
    private String sign;
    private String pay_type;

    /**
     * Each getter keeps the field's snake_case spelling after get. Since the JSON key comes from
     * the getter name, renaming getBusi_partner to getBusiPartner would change the key the SDK
     * receives.
     */
    public String getBusi_partner() {
        return busi_partner;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public String getNo_order() {
        return no_order;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public String getDt_order() {
        return dt_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public String getName_goods() {
        return name_goods;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getValid_order() {
        return valid_order;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMoney_order() {
        return money_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    /**
     * A setter stores null or "" as given. Because empty values are dropped at serialization, such
     * a field is omitted from the order rather than sent blank.
     */
    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getOid_partner() {
        return oid_partner;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public String getNo_agree() {
        return no_agree;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    public String getRisk_item() {
        return risk_item;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The sign is stored exactly as passed in; this class never computes it from the other fields.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
