/*
 * Holds a contract's title, content and link as strings with accessors.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Contract implements Serializable {

	/***
	 * 合同标题
	 */
	private String ContractTitle;
	/***
	 * 合同内容
	 */
	private String Contractcontent;
	/***
	 * 合同链接
	 */
	private String ContractUrl;

	public String getContractTitle() {
		return ContractTitle;
	}

	public String getContractUrl() {
		return ContractUrl;
	}

	/**
	 * The content accessors keep the lowercase c of Contractcontent, so callers must use
	 * getContractcontent and setContractcontent exactly.
	 */
	public String getContractcontent() {
		return Contractcontent;
	}

	public void setContractTitle(String contractTitle) {
		ContractTitle = contractTitle;
	}

	public void setContractUrl(String contractUrl) {
		ContractUrl = contractUrl;
	}

	public void setContractcontent(String contractcontent) {
		Contractcontent = contractcontent;
	}
}
