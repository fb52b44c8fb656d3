/*
 * Reports an application's state: an overall ApplyStatus code with its text and an audit failure
 * reason, separate int status codes for the contact, license, loan and personal sections, and the
 * organisation and product names. Every int status reads 0 until set. Nothing here maps a code to
 * a meaning or derives one field from another.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbSubmitInfo implements Serializable {
	/**
	 * ApplyStatus and ApplyStatusDesc are set independently, so the text matches the code only if
	 * the caller sets both.
	 */
	private int ApplyStatus;
	private String ApplyStatusDesc;
	private String AuditFailureReasons;
	/**
	 * The accessors repeat the Stauts spelling, so callers must use getContactInfoStauts and
	 * setContactInfoStauts.
	 */
	private int ContactInfoStauts;
	private int LicenseStatus;
	private int LoanInfoStatus;
	private String OrganizationName;
	private int PersonalInfoStatus;
	private String ProductName;
	public int getApplyStatus() {
		return ApplyStatus;
	}
	public String getApplyStatusDesc() {
		return ApplyStatusDesc;
	}
	public String getAuditFailureReasons() {
		return AuditFailureReasons;
	}
	public int getContactInfoStauts() {
		return ContactInfoStauts;
	}
	public int getLicenseStatus() {
		return LicenseStatus;
	}
	public int getLoanInfoStatus() {
		return LoanInfoStatus;
	}
	public String getOrganizationName() {
		return OrganizationName;
	}
	public int getPersonalInfoStatus() {
		return PersonalInfoStatus;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setApplyStatus(int applyStatus) {
		ApplyStatus = applyStatus;
	}
	public void setApplyStatusDesc(String applyStatusDesc) {
		ApplyStatusDesc = applyStatusDesc;
	}
	public void setAuditFailureReasons(String auditFailureReasons) {
		AuditFailureReasons = auditFailureReasons;
	}
	public void setContactInfoStauts(int contactInfoStauts) {
		ContactInfoStauts = contactInfoStauts;
	}
	public void setLicenseStatus(int licenseStatus) {
		LicenseStatus = licenseStatus;
	}
	public void setLoanInfoStatus(int loanInfoStatus) {
		LoanInfoStatus = loanInfoStatus;
	}
	public void setOrganizationName(String organizationName) {
		OrganizationName = organizationName;
	}
	public void setPersonalInfoStatus(int personalInfoStatus) {
		PersonalInfoStatus = personalInfoStatus;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	
	
	
}
