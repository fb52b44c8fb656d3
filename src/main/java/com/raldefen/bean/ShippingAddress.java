/*
 * Holds one delivery address as plain strings: recipient name, street detail, mobile number, an
 * address id and three region ids for province, city and district. It can be filled in one step
 * through the seven-argument constructor, or field by field through the no-argument constructor
 * and the setters. Getters return the stored values unchanged, and nothing is validated.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 *@类描述：收货地址信息实体
 */
public class ShippingAddress implements Serializable {
	private String m_FullName;//人员姓名
	private String m_Arddress;//具体地址
	private String m_MobilePhone;//联系号码
	private String m_AddressId;//唯一标识 
	
	
	private String m_ProId;//省份
	private String m_CityId;//城市
	private String m_DisId;//区域

	/**
	 * All seven parameters are String, so arguments passed in the wrong order still compile. The
	 * order is name, address, phone, address id, province id, city id, district id.
	 */
	public ShippingAddress(String m_FullName,String m_Arddress,String m_MobilePhone,String m_AddressId,String m_ProId,String m_CityId,String m_DisId){
		this.m_FullName=m_FullName;
		this.m_Arddress=m_Arddress;
		this.m_MobilePhone=m_MobilePhone;
		this.m_AddressId=m_AddressId;
		this.m_ProId=m_ProId;
		this.m_CityId=m_CityId;
		this.m_DisId=m_DisId;
	}
	
	/**
	 * Leaves every field null until the matching setter is called.
	 */
	public ShippingAddress(){
		
	}
	
	public String getM_AddressId() {
		return m_AddressId;
	}

	public String getM_Arddress() {
		return m_Arddress;
	}

	public String getM_CityId() {
		return m_CityId;
	}

	public String getM_DisId() {
		return m_DisId;
	}

	public String getM_FullName() {
		return m_FullName;
	}

	public String getM_MobilePhone() {
		return m_MobilePhone;
	}

	public String getM_ProId() {
		return m_ProId;
	}

	public void setM_AddressId(String m_AddressId) {
		this.m_AddressId = m_AddressId;
	}

	public void setM_Arddress(String m_Arddress) {
		this.m_Arddress = m_Arddress;
	}

	public void setM_CityId(String m_CityId) {
		this.m_CityId = m_CityId;
	}

	public void setM_DisId(String m_DisId) {
		this.m_DisId = m_DisId;
	}

	public void setM_FullName(String m_FullName) {
		this.m_FullName = m_FullName;
	}

	public void setM_MobilePhone(String m_MobilePhone) {
		this.m_MobilePhone = m_MobilePhone;
	}

	public void setM_ProId(String m_ProId) {
		this.m_ProId = m_ProId;
	}

	
	
}
