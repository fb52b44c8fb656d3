/*
 * Holds one person's profile for a personal credit report: age, bank city, education, housing,
 * car, marital status, monthly income, workplace, job, name, sex and phone number. Each field has
 * a plain getter and setter with no checks, so a value comes back exactly as it was set. Unset
 * strings read as null and an unset age reads as 0.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 个人征信-资信对象信息
 * 
 *
 */
public class CustomerInfo implements Serializable{
	/**
	 * Age is the only numeric field. Every other attribute, income included, is kept as text.
	 */
	private int Age;
	private String BankCity;
	private String Graduation;
	private String HouseFactor;
	
	
	
	/** 是否有车*/
	private String IsHaveCar;
	private String Marriage;
	/**
	 * Income is stored as a String, so it must be parsed before it can be compared or used in a
	 * sum.
	 */
	private String MonthlyInComeAmount;
	private String OfficeDomain;
	/** 职位*/
	private String Position;
	private String RealName;
	private String Sex;
	private String TelNo;
	
	public int getAge() {
		return Age;
	}
	public String getBankCity() {
		return BankCity;
	}
	public String getGraduation() {
		return Graduation;
	}
	public String getHouseFactor() {
		return HouseFactor;
	}
	/**
	 * The getter keeps the Is prefix from the field name, so it is getIsHaveCar rather than an
	 * is-style boolean getter.
	 */
	public String getIsHaveCar() {
		return IsHaveCar;
	}
	public String getMarriage() {
		return Marriage;
	}
	public String getMonthlyInComeAmount() {
		return MonthlyInComeAmount;
	}
	public String getOfficeDomain() {
		return OfficeDomain;
	}
	public String getPosition() {
		return Position;
	}
	public String getRealName() {
		return RealName;
	}
	public String getSex() {
		return Sex;
	}
	public String getTelNo() {
		return TelNo;
	}
	public void setAge(int age) {
		Age = age;
	}
	public void setBankCity(String bankCity) {
		BankCity = bankCity;
	}
	public void setGraduation(String graduation) {
		Graduation = graduation;
	}
	public void setHouseFactor(String houseFactor) {
		HouseFactor = houseFactor;
	}
	public void setIsHaveCar(String isHaveCar) {
		IsHaveCar = isHaveCar;
	}
	public void setMarriage(String marriage) {
		Marriage = marriage;
	}
	public void setMonthlyInComeAmount(String monthlyInComeAmount) {
		MonthlyInComeAmount = monthlyInComeAmount;
	}
	public void setOfficeDomain(String officeDomain) {
		OfficeDomain = officeDomain;
	}
	public void setPosition(String position) {
		Position = position;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public void setTelNo(String telNo) {
		TelNo = telNo;
	}
}
