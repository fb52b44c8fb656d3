/*
 * Wraps one int month with no range check; unset, it reads 0.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 月份对象
 * 
 * 
 */
public class Month implements Serializable {
	private int Month;

	public int getMonth() {
		return Month;
	}

	public void setMonth(int month) {
		Month = month;
	}
}
