/*
 * Wraps a single int day value, which is 0 until setDay is called.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Day implements Serializable {
	private int Day;

	public int getDay() {
		return Day;
	}

	public void setDay(int day) {
		Day = day;
	}
	
}
