/*
 * An int RelationshipType code and its text, each read and written by one accessor with no
 * validation; Fqb_Contactinfo keeps a list of these in ContactInitList.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * Holds the same type and description pair as Fqb_Contactinfo.
 */
public class Fqb_ContactinfoType implements Serializable {

	private int RelationshipType;
	private String RelationshipTypeDesc;
	public int getRelationshipType() {
		return RelationshipType;
	}
	public String getRelationshipTypeDesc() {
		return RelationshipTypeDesc;
	}
	public void setRelationshipType(int relationshipType) {
		RelationshipType = relationshipType;
	}
	public void setRelationshipTypeDesc(String relationshipTypeDesc) {
		RelationshipTypeDesc = relationshipTypeDesc;
	}
}
