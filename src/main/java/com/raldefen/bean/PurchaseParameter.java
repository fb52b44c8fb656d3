/*
 * Gathers the inputs of a purchase request: a new-user flag, payment-method, queue and coupon
 * lists, an account amount, a product id, an expected share count and a unit amount, each set and
 * read through plain accessors with no validation.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 认购参数
 */
public class PurchaseParameter implements Serializable {


    /*    是否是新用户    */
    private boolean IsNewUser;

    private List<PaymentMethod> WePlanParamsList;


    private List<QueueParam> ListQueueParamRequest;

    /*    优惠券    */
    private List<RedPacket> List;

    private String AccountAmount;

    /**
     * ProductId and AccountAmount are Strings; an amount held this way is neither parsed nor
     * checked here.
     */
    private String ProductId;

    /*期望认购份数 不必填*/
    private int ExpectedBuyShares;

    /*  非1000倍  单位金额  */
    private double UnitAmount;


    public String getAccountAmount() {
        return AccountAmount;
    }

    /**
     * Reads 0 when never set, which is how an omitted optional share count appears to callers.
     */
    public int getExpectedBuyShares() {
        return ExpectedBuyShares;
    }

    public List<RedPacket> getList() {
        return List;
    }

    public List<QueueParam> getListQueueParamRequest() {
        return ListQueueParamRequest;
    }

    public String getProductId() {
        return ProductId;
    }

    public double getUnitAmount() {
        return UnitAmount;
    }

    public List<PaymentMethod> getWePlanParamsList() {
        return WePlanParamsList;
    }

    /**
     * The getter is isNewUser and the setter is setIsNewUser, so JavaBeans tools report them as
     * two properties, newUser and isNewUser.
     */
    public boolean isNewUser() {
        return IsNewUser;
    }

    public void setAccountAmount(String accountAmount) {
        AccountAmount = accountAmount;
    }

    public void setExpectedBuyShares(int expectedBuyShares) {
        ExpectedBuyShares = expectedBuyShares;
    }

    public void setIsNewUser(boolean isNewUser) {
        IsNewUser = isNewUser;
    }

    /**
     * Assigns the field named List; the parameter is lower-case, so no "this." is needed to tell
     * the two apart.
     */
    public void setList(List<RedPacket> list) {
        List = list;
    }

    public void setListQueueParamRequest(List<QueueParam> listQueueParamRequest) {
        ListQueueParamRequest = listQueueParamRequest;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setUnitAmount(double unitAmount) {
        UnitAmount = unitAmount;
    }

    public void setWePlanParamsList(List<PaymentMethod> wePlanParamsList) {
        WePlanParamsList = wePlanParamsList;
    }
}
