/*
 * Holds the reply to a top-up request: order number, amount, date and validity, goods description,
 * notify address, remark, merchant partner fields, a signature and its type, risk parameters, the
 * payer's name and ID number, and a list of ApplyTopupBankInfo cards. Every scalar is a string, so
 * the amount and dates are passed on exactly as received, without parsing. The class only stores
 * values; nothing here computes or verifies the signature.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 充值结果
 */
public class ApplyTopupResult implements Serializable {
    private String AcctName;//真实姓名
    private String BankAccountNo;//充值银行账号
    private String BusiPartner;//商户名称
    private String IdNo;//身份证号
    private String MoneyOrder;//充值金额
    private String NameGoods;//商品描述
    private String NoOrder;//订单号
    private String NotifyUrl;//通知地址
    private String OidPartner;//商户号
    private String OrderDate;//订单时间
    private String Remark;//备注
    private String RiskItem;//风控参数
    private String Sign;//签名数据
    private String SignType;//签名方式
    private String UserId;
    private String ValidOrder;//订单有效期
    /**
     * This field shares the name List with the java.util.List type. Type positions still resolve
     * to the interface, but in an expression such as List.of(...) inside this class the name would
     * refer to this field.
     */
    private List<ApplyTopupBankInfo> List;//银行卡列表

    public String getAcctName() {
        return AcctName;
    }

    public String getBankAccountNo() {
        return BankAccountNo;
    }

    public String getBusiPartner() {
        return BusiPartner;
    }

    public String getIdNo() {
        return IdNo;
    }

    public List<ApplyTopupBankInfo> getList() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it show up in
        // this object.
        return List;
    }

    public String getMoneyOrder() {
        return MoneyOrder;
    }

    public String getNameGoods() {
        return NameGoods;
    }

    public String getNoOrder() {
        return NoOrder;
    }

    public String getNotifyUrl() {
        return NotifyUrl;
    }

    public String getOidPartner() {
        return OidPartner;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRiskItem() {
        return RiskItem;
    }

    public String getSign() {
        return Sign;
    }

    public String getSignType() {
        return SignType;
    }

    public String getUserId() {
        return UserId;
    }

    public String getValidOrder() {
        return ValidOrder;
    }

    public void setAcctName(String acctName) {
        AcctName = acctName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        BankAccountNo = bankAccountNo;
    }

    public void setBusiPartner(String busiPartner) {
        BusiPartner = busiPartner;
    }

    public void setIdNo(String idNo) {
        IdNo = idNo;
    }

    public void setList(List<ApplyTopupBankInfo> list) {
        // Keeps the caller's list reference. A null argument leaves the list null, and getList
        // then returns null.
        List = list;
    }

    public void setMoneyOrder(String moneyOrder) {
        MoneyOrder = moneyOrder;
    }

    public void setNameGoods(String nameGoods) {
        NameGoods = nameGoods;
    }

    public void setNoOrder(String noOrder) {
        NoOrder = noOrder;
    }

    public void setNotifyUrl(String notifyUrl) {
        NotifyUrl = notifyUrl;
    }

    public void setOidPartner(String oidPartner) {
        OidPartner = oidPartner;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRiskItem(String riskItem) {
        RiskItem = riskItem;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setSignType(String signType) {
        SignType = signType;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setValidOrder(String validOrder) {
        ValidOrder = validOrder;
    }

}
