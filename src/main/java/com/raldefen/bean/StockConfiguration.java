/*
 * Pairs one investment term length, held as an int Deadline, with its rate held as a double.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 *@类描述：投资期限
 */
public class StockConfiguration implements Serializable {
	private int Deadline;
	private double Rate;
	public int getDeadline() {
		return Deadline;
	}
	public double getRate() {
		return Rate;
	}
	public void setDeadline(int deadline) {
		Deadline = deadline;
	}
	public void setRate(double rate) {
		Rate = rate;
	}
	
}
