/*
 * Stores a student borrower's loan entry as eight string fields with accessors and no checks. The
 * class is Serializable with a fixed serialVersionUID.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 借款学生信息
 */
public class BorrowerInfoModel implements Serializable {

	/**
	 * Fixed at 1 so serialized instances remain readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/***
	 * 金额
	 */
	private String Amount;
	/***
	 * 借款人姓名
	 */
	private String BorrowerName;
	/***
	 * 是否审核
	 */
	private String IsAudit;
	/***
	 * 借款ID
	 */
	private String Id;
	/***
	 * 学号
	 */
	private String StudentNumber;
	/***
	 * 学校名称
	 */
	private String SchoolName;
	/***
	 * 身份证号
	 */
	private String IdentityCard;
	/***
	 * 地址
	 */
	private String Address;

	public String getAddress() {
		return Address;
	}

	/**
	 * Amount is text as received; arithmetic needs parsing first, for example with new
	 * BigDecimal(getAmount()).
	 */
	public String getAmount() {
		return Amount;
	}

	public String getBorrowerName() {
		return BorrowerName;
	}

	public String getId() {
		return Id;
	}

	public String getIdentityCard() {
		return IdentityCard;
	}

	/**
	 * The audit state is a String, not a boolean, so callers must compare its text rather than
	 * test it directly.
	 */
	public String getIsAudit() {
		return IsAudit;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public String getStudentNumber() {
		return StudentNumber;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setBorrowerName(String borrowerName) {
		BorrowerName = borrowerName;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setIdentityCard(String identityCard) {
		IdentityCard = identityCard;
	}

	public void setIsAudit(String isAudit) {
		IsAudit = isAudit;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	public void setStudentNumber(String studentNumber) {
		StudentNumber = studentNumber;
	}
}
