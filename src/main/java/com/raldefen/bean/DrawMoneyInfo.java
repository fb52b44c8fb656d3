/*
 * Carries the single text shown as a withdrawal notice. The getter returns what the setter last
 * stored, and null before that.
 */
package com.raldefen.bean;

public class DrawMoneyInfo {
	/**
	 *	提现提示主要内容
	 */
	private String DisplayMessage;

	/**
	 * 获取提现展示的内容
	 * @return
	 */
	public String getDisplayMessage() {
		return DisplayMessage;
	}

	/**
	 * 设置提现展示的内容
	 * @param displayMessage
	 */
	public void setDisplayMessage(String displayMessage) {
		DisplayMessage = displayMessage;
	}
}
