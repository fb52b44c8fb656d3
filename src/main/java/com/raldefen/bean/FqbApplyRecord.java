/*
 * Describes one application record: date, id, name, status code and its display name, organisation
 * type id, product name and project id. The status and the organisation type are ints, while their
 * descriptive texts are strings. A status code and its name are therefore set separately, and
 * nothing here keeps them in step.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbApplyRecord implements Serializable{

	private String ApplyDate;
	private String ApplyId;
	private String ApplyName;
	/**
	 * This is a numeric status code whose meaning is not defined in this class. 0 is also the
	 * value when it has not been set.
	 */
	private int ApplyStatus;
	private String ApplyStatusName;
	private int OrgTypeId;
	private String ProductName;
	private String ProjectId;
	public String getApplyDate() {
		return ApplyDate;
	}
	public String getApplyId() {
		return ApplyId;
	}
	public String getApplyName() {
		return ApplyName;
	}
	public int getApplyStatus() {
		return ApplyStatus;
	}
	public String getApplyStatusName() {
		return ApplyStatusName;
	}
	public int getOrgTypeId() {
		return OrgTypeId;
	}
	public String getProductName() {
		return ProductName;
	}
	public String getProjectId() {
		return ProjectId;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public void setApplyId(String applyId) {
		ApplyId = applyId;
	}
	public void setApplyName(String applyName) {
		ApplyName = applyName;
	}
	public void setApplyStatus(int applyStatus) {
		ApplyStatus = applyStatus;
	}
	public void setApplyStatusName(String applyStatusName) {
		ApplyStatusName = applyStatusName;
	}
	public void setOrgTypeId(int orgTypeId) {
		OrgTypeId = orgTypeId;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}
	
	
	
}
