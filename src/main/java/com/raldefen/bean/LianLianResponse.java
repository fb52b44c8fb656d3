/*
 * Holds one payment-service response as plain fields: bank and card details, an error id, two
 * boolean flags, a remark and result, a status and type, and a signature with its sign type. Each
 * field starts at its Java default, null for strings and false for flags, and changes only through
 * its own setter; no method checks, converts or links one field to another.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 连连支付响应信息
 * 
 * 
 */
public class LianLianResponse implements Serializable {
	/**
	 * With the version fixed at 1, a stream written before a field was added or removed still
	 * reads back, and the fields it lacks come back as null or false instead of failing.
	 */
	private static final long serialVersionUID = 1L;
	private String BankCity;
	private String BankNo;
	private String BankType;
	private String CardNo;
	private String ErrorId;
	/**
	 * Both flags are primitives, so a flag that was never set reads false, just like an explicit
	 * false.
	 */
	private boolean ISuccess;
	private boolean IsOpen;
	private String OpenBankName;
	private String Remark;
	private String Result;
	private String Sign;
	private String SignType;
	private String Status;
	private String Type;

	public String getBankCity() {
		return BankCity;
	}

	public String getBankNo() {
		return BankNo;
	}

	public String getBankType() {
		return BankType;
	}

	public String getCardNo() {
		return CardNo;
	}

	public String getErrorId() {
		return ErrorId;
	}

	public String getOpenBankName() {
		return OpenBankName;
	}

	public String getRemark() {
		return Remark;
	}

	public String getResult() {
		return Result;
	}

	public String getSign() {
		return Sign;
	}

	public String getSignType() {
		return SignType;
	}

	public String getStatus() {
		return Status;
	}

	public String getType() {
		return Type;
	}

	public boolean isISuccess() {
		return ISuccess;
	}

	public boolean isIsOpen() {
		return IsOpen;
	}

	public void setBankCity(String bankCity) {
		BankCity = bankCity;
	}

	public void setBankNo(String bankNo) {
		BankNo = bankNo;
	}

	public void setBankType(String bankType) {
		BankType = bankType;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public void setErrorId(String errorId) {
		ErrorId = errorId;
	}

	public void setISuccess(boolean iSuccess) {
		ISuccess = iSuccess;
	}

	public void setIsOpen(boolean isOpen) {
		IsOpen = isOpen;
	}

	public void setOpenBankName(String openBankName) {
		OpenBankName = openBankName;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setResult(String result) {
		Result = result;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public void setSignType(String signType) {
		SignType = signType;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setType(String type) {
		Type = type;
	}
}
