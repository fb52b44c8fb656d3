/*
 * Describes one organisation by Id and OrgName together with its list of FqbOrgProduct entries.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class FqbOrg implements Serializable {

	private String Id;
	private String OrgName;

	private List<FqbOrgProduct> ProductList;

	public String getId() {
		return Id;
	}

	public String getOrgName() {
		return OrgName;
	}

	public List<FqbOrgProduct> getProductList() {
		return ProductList;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setOrgName(String orgName) {
		OrgName = orgName;
	}

	/**
	 * Stores the given list reference itself, so passing null makes getProductList return null.
	 */
	public void setProductList(List<FqbOrgProduct> productList) {
		ProductList = productList;
	}
}
