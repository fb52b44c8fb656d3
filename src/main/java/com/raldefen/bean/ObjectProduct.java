/*
 * Groups descriptive text, links and nested records into a serializable bean with plain accessors:
 * asset, control and risk text, a transfer record, questions, payment sources, organisation data,
 * and car and house loan data. Each setter stores the reference it is given, and each getter
 * returns that same reference, so any list handed out is the object held inside. Unset fields stay
 * null, so callers must check them before reading nested data.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes every non-null referenced object, including
 * list elements, so each of those types must be serializable or writing fails.
 */
public class ObjectProduct implements Serializable {

    private String AssetsDesc;

    private String BusinessModelUrl;
    private String ControlDesc;
    private String RiskInformed;
    private BorrowerInfo transferinfo;
    private List<Question> ListQuestion;

    public String getProgressList() {
        return ProgressList;
    }

    public void setProgressList(String progressList) {
        ProgressList = progressList;
    }

    private String ProgressList;

    public List<Question> getListQuestion() {
        return ListQuestion;
    }

    public void setListQuestion(List<Question> listQuestion) {
        ListQuestion = listQuestion;
    }

    public List<PaymentSourceListBean> getPaymentSourceList() {
        return PaymentSourceList;
    }

    public void setPaymentSourceList(List<PaymentSourceListBean> paymentSourceList) {
        PaymentSourceList = paymentSourceList;
    }

    private List<PaymentSourceListBean> PaymentSourceList;

    public OrgInfoProjectModel getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(OrgInfoProjectModel orgInfo) {
        this.orgInfo = orgInfo;
    }

    private OrgInfoProjectModel orgInfo;

    public CarLoansInfo getCarLoansInfo() {
        return CarLoansInfo;
    }

    /**
     * The field and its type share the name CarLoansInfo; in this unqualified assignment the name
     * resolves to the field, and any static call written as CarLoansInfo.x inside these methods
     * would also hit the field, not the type.
     */
    public void setCarLoansInfo(CarLoansInfo carLoansInfo) {
        CarLoansInfo = carLoansInfo;
    }

    public HouseLoansInfo getHouseLoansInfo() {
        return HouseLoansInfo;
    }

    public void setHouseLoansInfo(HouseLoansInfo houseLoansInfo) {
        HouseLoansInfo = houseLoansInfo;
    }

    private CarLoansInfo CarLoansInfo;
    private HouseLoansInfo HouseLoansInfo;

    public String getAssetsDesc() {
        return AssetsDesc;
    }

    public void setAssetsDesc(String AssetsDesc) {
        this.AssetsDesc = AssetsDesc;
    }

    public String getBusinessModelUrl() {
        return BusinessModelUrl;
    }

    public void setBusinessModelUrl(String BusinessModelUrl) {
        this.BusinessModelUrl = BusinessModelUrl;
    }

    public String getControlDesc() {
        return ControlDesc;
    }

    public void setControlDesc(String ControlDesc) {
        this.ControlDesc = ControlDesc;
    }

    public String getRiskInformed() {
        return RiskInformed;
    }

    public void setRiskInformed(String RiskInformed) {
        this.RiskInformed = RiskInformed;
    }

    public BorrowerInfo getTransferinfo() {
        return transferinfo;
    }

    /**
     * The capitalised parameter Transferinfo differs from the field transferinfo only by case, so
     * this.transferinfo is what receives the value.
     */
    public void setTransferinfo(BorrowerInfo Transferinfo) {
        this.transferinfo = Transferinfo;
    }



    /**
     * Static nested, so instances carry no reference to an enclosing ObjectProduct and serialize
     * on their own; each one pairs a title with its content text.
     */
    public static class PaymentSourceListBean implements Serializable {

        private String PaymentSourceContent;
        private String PaymentSourceTitle;

        public String getPaymentSourceContent() {
            return PaymentSourceContent;
        }

        public void setPaymentSourceContent(String PaymentSourceContent) {
            this.PaymentSourceContent = PaymentSourceContent;
        }

        public String getPaymentSourceTitle() {
            return PaymentSourceTitle;
        }

        public void setPaymentSourceTitle(String PaymentSourceTitle) {
            this.PaymentSourceTitle = PaymentSourceTitle;
        }
    }
}
