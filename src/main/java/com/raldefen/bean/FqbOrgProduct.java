/*
 * Holds one product's Id and ProductName as strings, each null until set; FqbOrg keeps a list of
 * these.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbOrgProduct implements Serializable {

	private String Id;
	private String ProductName;
	public String getId() {
		return Id;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
}
