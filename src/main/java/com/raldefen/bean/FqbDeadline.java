/*
 * Pairs a loan term, Deadline, with its list of FqbRepayment options and a selection flag.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class FqbDeadline implements Serializable {
	private int Deadline;
	private List<FqbRepayment> ListRepaymentType;
	/**
	 * 是否点击
	 */
	private boolean isCheck;
	public int getDeadline() {
		return Deadline;
	}
	public List<FqbRepayment> getListRepaymentType() {
		return ListRepaymentType;
	}
	/**
	 * The selection flag starts as false and changes only through setIsCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}
	public void setDeadline(int deadline) {
		Deadline = deadline;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setListRepaymentType(List<FqbRepayment> listRepaymentType) {
		ListRepaymentType = listRepaymentType;
	}
	
}
