/*
 * Maps one city record from JSON with fastjson, binding its three capitalised keys to the
 * lower-case fields below.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 省份城市对象
 */
public class ProvinceCity implements Serializable
{

	@JSONField(name = "CityCode")
	private String cityCode;

	@JSONField(name = "CityName")
	private String cityName;

	/**
	 * Nothing here checks that this parent code matches the AreaCode of the province whose list
	 * holds the city.
	 */
	@JSONField(name = "CityParentCode")
	private String cityParentCode;

	public String getCityCode()
	{
		return cityCode;
	}

	public String getCityName()
	{
		return cityName;
	}

	public String getCityParentCode()
	{
		return cityParentCode;
	}

	public void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public void setCityParentCode(String cityParentCode)
	{
		this.cityParentCode = cityParentCode;
	}

}
