/*
 * Holds one account movement record as private fields, each with a getter and a setter and no
 * other logic. Each getter returns exactly what the matching setter last stored, or null, 0 or 0.0
 * if it was never set. Nothing is parsed or checked: the times and the id stay strings, the two
 * groups are plain ints and the amount is a double. Implementing Serializable with a fixed
 * serialVersionUID lets instances pass through Java serialization.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 账户记录
 */
public class BillModel implements Serializable {

	/**
	 * Kept at 1 so serialized records stay readable while the fields change compatibly; altering
	 * it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/***
	 * 标题
	 */
	private String Title;
	/***
	 * 资金变动时间
	 */
	private String Time;
	/***
	 * 描述
	 */
	private String Description;
	/***
	 * 金额
	 */
	private double Amount;
	/***
	 * 用户归属
	 */
	private int DetailGroup;
	/***
	 * 记录时间
	 */
	private String AddTime;
	/***
	 * 资金流水归属
	 */
	private int FunTypeGroup;
	/***
	 * 资金流水归属类型
	 */
	private String FunTypeGroupName;
	/***
	 * 主键id
	 */
	private String FundDetailId;

	public String getAddTime() {
		return AddTime;
	}

	/**
	 * Being a double, the amount is stored in binary, so values may print with rounding noise, for
	 * example 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public double getAmount() {
		return Amount;
	}

	public String getDescription() {
		return Description;
	}

	public int getDetailGroup() {
		return DetailGroup;
	}

	public int getFunTypeGroup() {
		return FunTypeGroup;
	}

	public String getFunTypeGroupName() {
		return FunTypeGroupName;
	}

	public String getFundDetailId() {
		return FundDetailId;
	}

	public String getTime() {
		return Time;
	}

	public String getTitle() {
		return Title;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDetailGroup(int detailGroup) {
		DetailGroup = detailGroup;
	}

	public void setFunTypeGroup(int funTypeGroup) {
		FunTypeGroup = funTypeGroup;
	}

	public void setFunTypeGroupName(String funTypeGroupName) {
		FunTypeGroupName = funTypeGroupName;
	}

	public void setFundDetailId(String fundDetailId) {
		FundDetailId = fundDetailId;
	}

	public void setTime(String time) {
		Time = time;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
