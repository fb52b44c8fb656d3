/*
 * Wraps a single application id string, which is null until setApplyId is called.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbGetApplyId implements Serializable {
	private String ApplyId;

	public String getApplyId() {
		return ApplyId;
	}

	public void setApplyId(String applyId) {
		ApplyId = applyId;
	}
}
