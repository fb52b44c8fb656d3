/*
 * Holds one contact's name and phone number, built empty or from both values through the two
 * constructors.
 */
package com.raldefen.bean;

import java.io.Serializable;

/***
 * 联系人
 */
public class Contacts implements Serializable {

	/***
	 * 名字
	 */
	private String Name;
	/***
	 * 电话
	 */
	private String TelNo;

	/**
	 * Leaves Name and TelNo null until the setters run.
	 */
	public Contacts() {
		super();
	}

	public Contacts(String name, String telNo) {
		super();
		Name = name;
		TelNo = telNo;
	}

	public String getName() {
		return Name;
	}

	public String getTelNo() {
		return TelNo;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setTelNo(String telNo) {
		TelNo = telNo;
	}
}
