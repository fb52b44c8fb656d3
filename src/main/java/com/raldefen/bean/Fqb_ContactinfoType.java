package com.raldefen.bean;

/**
 * Holds the same type and description pair as Fqb_Contactinfo, but does not implement
 * Serializable.
 */
public class Fqb_ContactinfoType {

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
