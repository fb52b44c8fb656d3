/*
 * Holds one loan contract row as six Strings, including the date, nickname, amount and contract
 * URL, with plain get/set pairs and no logic.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class MyLoanContractList implements Serializable{
    private String AddDate;
    private String NickName;
    /**
     * Amount is text, so sorting rows by it compares characters: "900" sorts after "1000" because
     * '9' is greater than '1'. Parse it to a number first to order by value.
     */
    private String Amount;
    private String ContractUrl;
    private String TenderMode;
    private String SubscribeId;

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getContractUrl() {
        return ContractUrl;
    }

    public void setContractUrl(String contractUrl) {
        ContractUrl = contractUrl;
    }

    public String getTenderMode() {
        return TenderMode;
    }

    public void setTenderMode(String tenderMode) {
        TenderMode = tenderMode;
    }

    public String getSubscribeId() {
        return SubscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        SubscribeId = subscribeId;
    }
}
