/*
 * Pairs an ApplyId string with an int Mark; ApplyId reads null and Mark reads 0 until their
 * setters run.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbLonedInfo implements Serializable {
	private String ApplyId;

	private int Mark;

	public String getApplyId() {
		return ApplyId;
	}

	public int getMark() {
		return Mark;
	}

	public void setApplyId(String applyId) {
		ApplyId = applyId;
	}

	public void setMark(int mark) {
		Mark = mark;
	}
}
