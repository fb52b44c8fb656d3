/*
 * Describes one bill period: amount, Commssion, Interest, overdue amount and days, Periods,
 * totalPeriods, returnTime and status as strings, and OverDueInterest, PenaltyAmount and
 * PublisherRedPacket as doubles. Accessors pass values straight through, and nothing computes
 * totals or overdue figures from the other fields.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class GetPaymentBillList implements Serializable {
	/**
	 * The fixed ID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String amount;
	private String Commssion;
	private String Interest;
	private String overAmount;
	private String overDays;
	/**
	 * The three double fields read 0.0 when unset while the String fields read null, so a caller
	 * cannot tell an unset double from a real zero.
	 */
	private double OverDueInterest;
	private double PenaltyAmount;
	private String Periods;
	private double PublisherRedPacket;
	private String returnTime;
	private String status;
	private String totalPeriods;

	public String getAmount() {
		return amount;
	}

	public String getCommssion() {
		return Commssion;
	}

	public String getInterest() {
		return Interest;
	}

	public String getOverAmount() {
		return overAmount;
	}

	public String getOverDays() {
		return overDays;
	}

	public double getOverDueInterest() {
		return OverDueInterest;
	}

	public double getPenaltyAmount() {
		return PenaltyAmount;
	}

	public String getPeriods() {
		return Periods;
	}

	/**
	 * As binary doubles these amounts are approximate; adding 0.1 and 0.2 gives
	 * 0.30000000000000004, so sums may need rounding before display.
	 */
	public double getPublisherRedPacket() {
		return PublisherRedPacket;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalPeriods() {
		return totalPeriods;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCommssion(String commssion) {
		Commssion = commssion;
	}

	public void setInterest(String interest) {
		Interest = interest;
	}

	public void setOverAmount(String overAmount) {
		this.overAmount = overAmount;
	}

	public void setOverDays(String overDays) {
		this.overDays = overDays;
	}

	public void setOverDueInterest(double overDueInterest) {
		OverDueInterest = overDueInterest;
	}

	public void setPenaltyAmount(double penaltyAmount) {
		PenaltyAmount = penaltyAmount;
	}

	public void setPeriods(String periods) {
		Periods = periods;
	}

	public void setPublisherRedPacket(double publisherRedPacket) {
		PublisherRedPacket = publisherRedPacket;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalPeriods(String totalPeriods) {
		this.totalPeriods = totalPeriods;
	}
}
