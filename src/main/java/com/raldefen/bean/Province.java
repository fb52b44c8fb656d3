/*
 * Maps one province record from JSON with fastjson: each annotation ties a capitalised key to a
 * lower-case field, and the province's cities are nested as a list.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 省份对象
 */
public class Province implements Serializable
{

	@JSONField(name = "AreaCode")
	private String areaCode;

	@JSONField(name = "AreaName")
	private String areaName;

	/**
	 * The JSON key List fills this field; getList returns that same list instance, not a copy.
	 */
	@JSONField(name = "List")
	private List<ProvinceCity> list;

	@JSONField(name = "ParentCode")
	private String parentCode;

	public String getAreaCode()
	{
		return areaCode;
	}

	public String getAreaName()
	{
		return areaName;
	}

	public List<ProvinceCity> getList()
	{
		return list;
	}

	public String getParentCode()
	{
		return parentCode;
	}

	public void setAreaCode(String areaCode)
	{
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName)
	{
		this.areaName = areaName;
	}

	public void setList(List<ProvinceCity> list)
	{
		this.list = list;
	}

	public void setParentCode(String parentCode)
	{
		this.parentCode = parentCode;
	}

}
