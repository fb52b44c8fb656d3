/*
 * Holds one repayment entry: an int type code, its text and a selection flag, with plain accessors
 * and nothing tying the code to the text.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * @Description:还款item
 */
public class FqbRepayment implements Serializable {

	/**
	 * 还款类型
	 */
	private int RepaymentType;
    /**
     * 还款类型描述
     */
	private String RepaymentTypeDesc;
	/***
	 * 是否选中
	 */
	private boolean isCheck;

	public int getRepaymentType() {
		return RepaymentType;
	}

	public   String getRepaymentTypeDesc() {
		return RepaymentTypeDesc;
	}

	/**
	 * The flag starts false, so an entry reads as unselected until setIsCheck(true) is called.
	 */
	public   boolean isCheck() {
		return isCheck;
	}

	public   void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public   void setRepaymentType(int repaymentType) {
		RepaymentType = repaymentType;
	}

	public   void setRepaymentTypeDesc(String repaymentTypeDesc) {
		RepaymentTypeDesc = repaymentTypeDesc;
	}
}
