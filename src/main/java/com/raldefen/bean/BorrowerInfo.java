/*
 * Holds a borrower's profile as fourteen string fields, each with a getter and a setter that store
 * and return the value unchanged. Even values that read as numbers, dates or yes/no flags, such as
 * age, registration date, monthly income, house and car, are kept as text. Any parsing or
 * formatting is left to the code that fills or displays them. The class is Serializable with no
 * declared serialVersionUID, so adding or removing a field changes the computed one.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 借款者基本信息对象
 */
public class BorrowerInfo implements Serializable {

	/**
	 * 性别
	 */
	private String Sex;
	/**
	 * 年龄
	 */
	private String Age;
	/***
	 * 婚姻
	 */
	private String Marriage;
	/***
	 * 学历
	 */
	private String Graduation;
	/***
	 * 注册时间
	 */
	private String RegistrationDate;
	/***
	 * 家庭所在地
	 */
	private String BankCity;
	/***
	 * 职位
	 */
	private String Position;
	/***
	 * 公司规模
	 */
	private String OfficeScale;
	/***
	 * 公司所在行业
	 */
	private String OfficeDomain;
	/***
	 * 月收入金额
	 */
	private String MonthlyInComeAmount;
	/***
	 * 房产情况：是否有房
	 */
	private String HouseFactor;
	/***
	 * 是否有车
	 */
	private String IsHaveCar;
	/***
	 * 昵称
	 */
	private String NickName;
	/***
	 * 电话号码
	 */
	private String TelNo;

	/**
	 * Age is text, so comparing two ages with compareTo orders them as strings, for example "9"
	 * sorts after "10".
	 */
	public String getAge() {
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
	 * Returns a String rather than a boolean; whatever text was supplied, including null, is
	 * passed through.
	 */
	public String getIsHaveCar() {
		return IsHaveCar;
	}

	public String getMarriage() {
		return Marriage;
	}

	/**
	 * Income is kept as text, so arithmetic needs a parse that throws NumberFormatException on
	 * non-numeric content.
	 */
	public String getMonthlyInComeAmount() {
		return MonthlyInComeAmount;
	}

	public String getNickName() {
		return NickName;
	}

	public String getOfficeDomain() {
		return OfficeDomain;
	}

	public String getOfficeScale() {
		return OfficeScale;
	}

	public String getPosition() {
		return Position;
	}

	public String getRegistrationDate() {
		return RegistrationDate;
	}

	public String getSex() {
		return Sex;
	}

	public String getTelNo() {
		return TelNo;
	}

	public void setAge(String age) {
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

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setOfficeDomain(String officeDomain) {
		OfficeDomain = officeDomain;
	}

	public void setOfficeScale(String officeScale) {
		OfficeScale = officeScale;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public void setRegistrationDate(String registrationDate) {
		RegistrationDate = registrationDate;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setTelNo(String telNo) {
		TelNo = telNo;
	}
}
