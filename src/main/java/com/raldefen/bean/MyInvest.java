/*
 * Wraps a GetUserInvestList held in a field named List, together with an AmountReceived value kept
 * as a String, behind plain get/set pairs.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的项目投标
 * Description:我的项目投标实体类
 */
public class MyInvest implements Serializable {

    private GetUserInvestList List;

    private String AmountReceived;

    public GetUserInvestList getList() {
        return List;
    }

    public void setList(GetUserInvestList list) {
        this.List = list;
    }

    public String getAmountReceived() {
        return AmountReceived;
    }

    public void setAmountReceived(String amountReceived) {
        this.AmountReceived = amountReceived;
    }

}
