/*
 * Carries a house and loan description as eight text fields, each with a plain getter and setter
 * and no parsing or checks. Price, area, dates, years and the two Is-prefixed flags all stay
 * strings, so callers convert them.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class HouseLoansInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String HousePrice;
	private String HouseArea;
	private String HouseBuyDate;
	private String HouseYears;
	/**
	 * A flag kept as a String, so how it reads as true or false depends entirely on the text
	 * stored; nothing here interprets it.
	 */
	private String IsHouseRenovation;
	private String HouseLoanAmount;
	private String HouseLoanYears;
	private String IsHouseLoan;
	/**
	 * Returns the constant 1; it is spelled with a lower-case uid, unlike getSerialVersionUID in
	 * GetPaymentDetail.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getHouseArea() {
		return HouseArea;
	}

	public String getHouseBuyDate() {
		return HouseBuyDate;
	}

	public String getHouseLoanAmount() {
		return HouseLoanAmount;
	}

	public String getHouseLoanYears() {
		return HouseLoanYears;
	}

	public String getHousePrice() {
		return HousePrice;
	}

	public String getHouseYears() {
		return HouseYears;
	}
	public String getIsHouseLoan() {
		return IsHouseLoan;
	}

	public String getIsHouseRenovation() {
		return IsHouseRenovation;
	}

	public void setHouseArea(String houseArea) {
		HouseArea = houseArea;
	}

	public void setHouseBuyDate(String houseBuyDate) {
		HouseBuyDate = houseBuyDate;
	}

	public void setHouseLoanAmount(String houseLoanAmount) {
		HouseLoanAmount = houseLoanAmount;
	}

	public void setHouseLoanYears(String houseLoanYears) {
		HouseLoanYears = houseLoanYears;
	}

	public void setHousePrice(String housePrice) {
		HousePrice = housePrice;
	}

	public void setHouseYears(String houseYears) {
		HouseYears = houseYears;
	}

	public void setIsHouseLoan(String isHouseLoan) {
		IsHouseLoan = isHouseLoan;
	}
	public void setIsHouseRenovation(String isHouseRenovation) {
		IsHouseRenovation = isHouseRenovation;
	}

}
