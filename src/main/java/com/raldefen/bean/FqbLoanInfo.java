/*
 * Holds the int fields Amount, Deadline, PaiedAmount, Price and RepaymentType, a RepaymentTypeDesc
 * string and a list of FqbDeadline entries; every accessor reads or writes one field with no
 * checks or conversion, and the ints read 0 until set.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class FqbLoanInfo implements Serializable {

	private int Amount;
	private int Deadline;
	/**
	 * Null until setListDeadline runs; the setter keeps the caller's list reference, so later
	 * changes to that list show through getListDeadline.
	 */
	private List<FqbDeadline> ListDeadline;
	private int PaiedAmount;
	private int Price;
	private int RepaymentType;
	private String RepaymentTypeDesc;
	public int getAmount() {
		return Amount;
	}
	public int getDeadline() {
		return Deadline;
	}
	public List<FqbDeadline> getListDeadline() {
		return ListDeadline;
	}
	public int getPaiedAmount() {
		return PaiedAmount;
	}
	public int getPrice() {
		return Price;
	}
	public int getRepaymentType() {
		return RepaymentType;
	}
	public String getRepaymentTypeDesc() {
		return RepaymentTypeDesc;
	}
	public void setAmount(int amount) {
		Amount = amount;
	}
	public void setDeadline(int deadline) {
		Deadline = deadline;
	}
	public void setListDeadline(List<FqbDeadline> listDeadline) {
		ListDeadline = listDeadline;
	}
	public void setPaiedAmount(int paiedAmount) {
		PaiedAmount = paiedAmount;
	}
	public void setPrice(int price) {
		Price = price;
	}
	public void setRepaymentType(int repaymentType) {
		RepaymentType = repaymentType;
	}
	public void setRepaymentTypeDesc(String repaymentTypeDesc) {
		RepaymentTypeDesc = repaymentTypeDesc;
	}
	
	
}
