/*
 * Holds one row of a trade history: date string, amount, fund type, identifier, numeric status
 * with its display text, and a title. It implements Serializable, and every field is a String,
 * double or int, so default Java serialization covers the whole object.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class  HqbTradeRecording implements Serializable{

	    private String AddDate;
	    private double Amount;
	    private int FundType;
	    private String ID;
	    /**
	     * StatusId and StrStatus are set separately, and nothing here keeps the text in step with
	     * the code.
	     */
	    private int StatusId;
	    private String StrStatus;
	    private String Title;
		public String getAddDate() {
			return AddDate;
		}
		public double getAmount() {
			return Amount;
		}
		public int getFundType() {
			return FundType;
		}
		public String getID() {
			return ID;
		}
		public int getStatusId() {
			return StatusId;
		}
		public String getStrStatus() {
			return StrStatus;
		}
		public String getTitle() {
			return Title;
		}
		public void setAddDate(String addDate) {
			AddDate = addDate;
		}
		public void setAmount(double amount) {
			Amount = amount;
		}
		public void setFundType(int fundType) {
			FundType = fundType;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public void setStatusId(int statusId) {
			StatusId = statusId;
		}
		public void setStrStatus(String strStatus) {
			StrStatus = strStatus;
		}
		public void setTitle(String title) {
			Title = title;
		}
	 
}
