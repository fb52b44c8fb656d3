/*
 * Pairs a creation date with a description. Both are plain strings with no parsing, so the date
 * keeps whatever format it was set with.
 */
package com.raldefen.bean;

public class DeliveryDetails {
	private String CreateDate;
	private String Description;

	public String getCreateDate() {
		return CreateDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setDescription(String description) {
		Description = description;
	}
	
}
