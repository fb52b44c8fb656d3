/*
 * Describes one contact: RealName, TelNo, an int RelationshipType with its text, an int SortOrder,
 * and a list of Fqb_ContactinfoType entries that each carry their own type and text.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class Fqb_Contactinfo implements Serializable {

	/**
	 * Kept as the caller's list reference; nothing here checks that RelationshipType matches any
	 * entry in it.
	 */
	private List<Fqb_ContactinfoType> ContactInitList;
	private String RealName;
	private int RelationshipType;
	private String RelationshipTypeDesc;
	/**
	 * Defaults to 0, and nothing in the class orders anything by it.
	 */
	private int SortOrder;
	private String TelNo;
	public List<Fqb_ContactinfoType> getContactInitList() {
		return ContactInitList;
	}
	public String getRealName() {
		return RealName;
	}
	public int getRelationshipType() {
		return RelationshipType;
	}
	public String getRelationshipTypeDesc() {
		return RelationshipTypeDesc;
	}
	public int getSortOrder() {
		return SortOrder;
	}
	public String getTelNo() {
		return TelNo;
	}
	public void setContactInitList(List<Fqb_ContactinfoType> contactInitList) {
		ContactInitList = contactInitList;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public void setRelationshipType(int relationshipType) {
		RelationshipType = relationshipType;
	}
	public void setRelationshipTypeDesc(String relationshipTypeDesc) {
		RelationshipTypeDesc = relationshipTypeDesc;
	}
	public void setSortOrder(int sortOrder) {
		SortOrder = sortOrder;
	}
	public void setTelNo(String telNo) {
		TelNo = telNo;
	}
}
