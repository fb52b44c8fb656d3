/*
 * Describes one bank card returned for a top-up request: bank code and name, bound mobile, card
 * number, card type and agreement number. All are strings with pass-through accessors. Instances
 * are held in ApplyTopupResult's card list.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 充值请求银行信息--- APP桥接
 */
public class ApplyTopupBankInfo implements Serializable {

	private String Bank_Code;//银行编码
	private String Bank_Name;//银行名称
	private String Bind_Mobile;//绑定手机号
	private String Card_No;//银行卡号
	private String Card_Type;//银行卡类型
	/**
	 * The agreement number is stored as a string like every other field, so no format is checked.
	 */
	private String No_Agree;//协议号

	public String getBank_Code() {
		return Bank_Code;
	}
	public String getBank_Name() {
		return Bank_Name;
	}
	public String getBind_Mobile() {
		return Bind_Mobile;
	}
	public String getCard_No() {
		return Card_No;
	}
	public String getCard_Type() {
		return Card_Type;
	}
	public String getNo_Agree() {
		return No_Agree;
	}
	public void setBank_Code(String bank_Code) {
		Bank_Code = bank_Code;
	}
	public void setBank_Name(String bank_Name) {
		Bank_Name = bank_Name;
	}
	public void setBind_Mobile(String bind_Mobile) {
		Bind_Mobile = bind_Mobile;
	}
	public void setCard_No(String card_No) {
		Card_No = card_No;
	}
	public void setCard_Type(String card_Type) {
		Card_Type = card_Type;
	}
	public void setNo_Agree(String no_Agree) {
		No_Agree = no_Agree;
	}

}
