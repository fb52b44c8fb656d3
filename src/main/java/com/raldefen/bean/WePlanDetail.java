/*
 * Carries the details of one order as a serializable bean: identifiers, rate, amounts, status,
 * deadline and a nested list, each behind a plain getter and setter. It declares a fixed
 * serialVersionUID, and its list field is named List, the same as the imported type.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/*彩虹计划详情*/
public class WePlanDetail implements Serializable {

    /**
     * Fixed at 1L, so serialized data stays readable after compatible member changes; change it
     * only when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = 1L;
    private String ProductId;/*产品id*/
    private String ProductName;/*产品名称*/
    private double YearRate;/*年化收益率*/
    private String OrderDate;/*订单创建时间*/
    private int StatusId;/*订单状态*/
    private double AmountInvestment;/*投资金额*/
    private String ContactUrl;/*合同Url*/
    private double Amount;/*收益金额*/
    private double OrderAviAmount;/*订单可用金额*/
    private int Deadline;/*封存时间*/
    /**
     * The only lowercase-initial field, so field-name-based binding sees paymentNumber while the
     * other fields keep their leading capital.
     */
    private int paymentNumber;/*部分还款期数*/

    /**
     * Java resolves List by context: as java.util.List in type positions and as this field in
     * expressions, so List = list in setList assigns the field. The element type GetUserInvestList
     * is not imported and resolves from this package.
     */
    private List<GetUserInvestList> List;
    public double getAmount() {
        return Amount;
    }

    public double getAmountInvestment() {
        return AmountInvestment;
    }

    public String getContactUrl() {
        return ContactUrl;
    }

    public int getDeadline() {
        return Deadline;
    }

    public List<GetUserInvestList> getList() {
        return List;
    }

    public double getOrderAviAmount() {
        return OrderAviAmount;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public int getPaymentNumber() {
        return paymentNumber;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getStatusId() {
        return StatusId;
    }

    public double getYearRate() {
        return YearRate;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAmountInvestment(double amountInvestment) {
        AmountInvestment = amountInvestment;
    }

    public void setContactUrl(String contactUrl) {
        ContactUrl = contactUrl;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public void setList(List<GetUserInvestList> list) {
        List = list;
    }

    public void setOrderAviAmount(double orderAviAmount) {
        OrderAviAmount = orderAviAmount;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setPaymentNumber(int paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public void setYearRate(double yearRate) {
        YearRate = yearRate;
    }
}
