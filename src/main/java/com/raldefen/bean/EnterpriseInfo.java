/*
 * Holds the details of an employer company attached to a personal credit report: description,
 * name, type, founding date, registered capital, registered address, registering authority and
 * registration number. All eight fields are strings with plain accessors and no validation. Dates
 * and capital amounts therefore stay in whatever text form they were given, and any field that was
 * never set reads as null.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 个人征信-企业对象信息
 *
 */
public class EnterpriseInfo implements Serializable {
	/**单位简介  */
	private String EnterpriseDescription;
	/** 企业名称*/
	private String EnterpriseName;
	/** 单位性质*/
	private String EnterpriseType;
	/** 成立时间*/
	private String OpeningDate;
	/** 注册资本*/
	private String RegisteredCapital;
	/** 注册地址*/
	private String Registration;
	/** 登记机关*/
	private String RegistrationAuthority;
	/** 注册号码*/
	private String RegistrationNo;
	
	
	public String getEnterpriseDescription() {
		return EnterpriseDescription;
	}
	public String getEnterpriseName() {
		return EnterpriseName;
	}
	public String getEnterpriseType() {
		return EnterpriseType;
	}
	/**
	 * The opening date is not parsed here, so its format depends entirely on the value that was
	 * set.
	 */
	public String getOpeningDate() {
		return OpeningDate;
	}
	/**
	 * The capital comes back as text exactly as stored; this class attaches no currency or unit.
	 */
	public String getRegisteredCapital() {
		return RegisteredCapital;
	}
	

	
	public String getRegistration() {
		return Registration;
	}
	public String getRegistrationAuthority() {
		return RegistrationAuthority;
	}
	
	
	public String getRegistrationNo() {
		return RegistrationNo;
	}


	

	public void setEnterpriseDescription(String enterpriseDescription) {
		EnterpriseDescription = enterpriseDescription;
	}
	public void setEnterpriseName(String enterpriseName) {
		EnterpriseName = enterpriseName;
	}
	public void setEnterpriseType(String enterpriseType) {
		EnterpriseType = enterpriseType;
	}
	public void setOpeningDate(String openingDate) {
		OpeningDate = openingDate;
	}
	public void setRegisteredCapital(String registeredCapital) {
		RegisteredCapital = registeredCapital;
	}
	public void setRegistration(String registration) {
		Registration = registration;
	}
	public void setRegistrationAuthority(String registrationAuthority) {
		RegistrationAuthority = registrationAuthority;
	}

	public void setRegistrationNo(String registrationNo) {
		RegistrationNo = registrationNo;
	}


	
	

	
}
