/*
 * Groups organisations by product type: the FqbOrg list, the numeric type and its display name,
 * plus an expand flag.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品分类
 *
 */
public class FqbInfo implements Serializable{
	private List<FqbOrg> OrgList;
	/**
	 * 机构产品类型
	 */
	private int OrgType;
	/**
	 * 机构类型说明	
	 */
	private String OrgTypeName;
	/**
	 *	是否展开数据
	 */
	private boolean isCheck;
	
	public List<FqbOrg> getOrgList() {
		return OrgList;
	}
	public int getOrgType() {
		return OrgType;
	}
	public String getOrgTypeName() {
		return OrgTypeName;
	}
	public boolean isCheck() {
		return isCheck;
	}
	/**
	 * The expand flag is changed only through setIsCheck. It starts as false, so a group reads as
	 * collapsed until the flag is set.
	 */
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setOrgList(List<FqbOrg> orgList) {
		OrgList = orgList;
	}
	public void setOrgType(int orgType) {
		OrgType = orgType;
	}
	public void setOrgTypeName(String orgTypeName) {
		OrgTypeName = orgTypeName;
	}
	
	
}
