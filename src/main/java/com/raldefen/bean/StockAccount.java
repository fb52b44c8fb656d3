/*
 * Records whether a stock account is open, together with its account user name.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 *@类描述：用户开户实体
 */
public class StockAccount implements Serializable {
	/**
	 * Defaults to false until setIsOpen is called.
	 */
	private boolean IsOpen;//true已开户
	private String GPUserName;
	
	public String getGPUserName() {
		return GPUserName;
	}
	public boolean isIsOpen() {
		return IsOpen;
	}
	public void setGPUserName(String gPUserName) {
		GPUserName = gPUserName;
	}
	public void setIsOpen(boolean isOpen) {
		IsOpen = isOpen;
	}



}
