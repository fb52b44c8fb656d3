/*
 * Holds two money figures, AviMoney and PrepaidAmount, as strings that both start null, so any
 * arithmetic needs parsing by the caller.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbUserfulAmount implements Serializable {

	private String AviMoney;
	private String PrepaidAmount;
	public String getAviMoney() {
		return AviMoney;
	}
	public String getPrepaidAmount() {
		return PrepaidAmount;
	}
	public void setAviMoney(String aviMoney) {
		AviMoney = aviMoney;
	}
	public void setPrepaidAmount(String prepaidAmount) {
		PrepaidAmount = prepaidAmount;
	}

}
