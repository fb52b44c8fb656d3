/*
 * Records one login: device name and type, IP address and login date, all as unparsed strings. It
 * declares no serialVersionUID, so the JVM derives one from the class shape, and any field change
 * alters it.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 登陆日志
 * 
 * 
 */
public class LoginLog implements Serializable {
	private String DeviceName;
	private String DeviceType;
	private String IP;
	private String LoginDate;

	public String getDeviceName() {
		return DeviceName;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public String getIP() {
		return IP;
	}

	public String getLoginDate() {
		return LoginDate;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public void setIP(String ip) {
		IP = ip;
	}

	public void setLoginDate(String loginDate) {
		LoginDate = loginDate;
	}
}
