/*
 * Represents one bill entry: add time, amount, resulting account balance, content, description, a
 * group code with its name, and a string status. FunTypeGroup is an int whose listed values 1 to 5
 * are not checked, so any other int is stored as well.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class BillDetailModel implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable while the fields stay the same.
	 */
	private static final long serialVersionUID = -4866394339106934110L;
	private String AddDate;//添加时间
	private double Amount;//金额
	private double AviMoney;//账户余额
	private String Content;//内容
	private String Description;//交易描述
	private int FunTypeGroup;//账单类型 ,1：资金动账流水 2：冻结流水 3：应收收益流水 4：待收本息流水 5：标的流水
	private String FunTypeGroupName ;//账单类型名称
	/**
	 * Status is a string here, unlike the int Status fields in AdvertiseModel and AutoBid.
	 */
	private String Status;

	public String getAddDate() {
		return AddDate;
	}

	public double getAmount() {
		return Amount;
	}

	public double getAviMoney() {
		return AviMoney;
	}

	public String getContent() {
		return Content;
	}

	public String getDescription() {
		return Description;
	}

	public int getFunTypeGroup() {
		return FunTypeGroup;
	}

	public String getFunTypeGroupName() {
		return FunTypeGroupName;
	}

	public String getStatus() {
		return Status;
	}

	public void setAddDate(String addDate) {
		AddDate = addDate;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setAviMoney(double aviMoney) {
		AviMoney = aviMoney;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setFunTypeGroup(int funTypeGroup) {
		FunTypeGroup = funTypeGroup;
	}

	public void setFunTypeGroupName(String funTypeGroupName) {
		FunTypeGroupName = funTypeGroupName;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
