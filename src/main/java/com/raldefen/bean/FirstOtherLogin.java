/*
 * Holds the result of a third-party login: head image, a first-login flag, the user's base data as
 * a UserInfo object, the user id and the user name.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FirstOtherLogin implements Serializable {
	private String HeadImage;
	private boolean IsFistLog;
	private UserInfo UserBaseInfoData;
	private String UserId;
	private String UserName;
	
	
	public String getHeadImage() {
		return HeadImage;
	}
	/**
	 * The flag is read through getIsFistLog rather than an is-style getter. It is false until it
	 * is set.
	 */
	public boolean getIsFistLog() {
		return IsFistLog;
	}
	public UserInfo getUserBaseInfoData() {
		return UserBaseInfoData;
	}
	public String getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
	public void setIsFistLog(boolean isFistLog) {
		IsFistLog = isFistLog;
	}
	public void setUserBaseInfoData(UserInfo userBaseInfoData) {
		UserBaseInfoData = userBaseInfoData;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	
}
