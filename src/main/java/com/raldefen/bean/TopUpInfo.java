/*
 * Holds the settings for one top-up: daily and single-payment limits, the bank list link, and the
 * app id, open id, app secret and route id for the payment jump. It also holds the bank phone and
 * account, a maintenance flag, limit texts, bank type and status codes, notices and the bank name.
 * It only stores values; every accessor returns or assigns its field as given.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class TopUpInfo implements Serializable {
	/**
	 * DayAmt, SingleAmt and LimitAmount are kept as text, unlike DefaultMaxAmount, which is a
	 * double; nothing here parses or compares them.
	 */
	private String DayAmt;
	private String SingleAmt;
	//获取银行卡列表请求url
	private String BankListUrl;
	//充值应用APPID
	private String AppId;
	//对应OpenId
	private String OpenId;
	//AppSecret
	private String AppSecret;
	// 充值跳转所需 RouteId
	private String RouteId;
	//双乾的手机号码和银行账号(相同信息)
	private String BankMobileNo;
	/**
	 * Set separately from BankMobileNo; nothing here copies one into the other.
	 */
	private String BankAccountNo;
	//银行卡是否维护中
	private boolean IsBankMaintain;
	private String LimitAmount;
	private double DefaultMaxAmount;
	/**
	 * BankType and BankStatus are raw int codes that stay 0 until set, and nothing here checks
	 * their range.
	 */
	private int BankType;
	private int BankStatus;
	private String BankNotice;
	private String AllowType;
	private String PromptText;
	private String BankName;
	
	
	public String getAllowType() {
		return AllowType;
	}
	public String getAppId() {
		return AppId;
	}
	public String getAppSecret() {
		return AppSecret;
	}
	public String getBankAccountNo() {
		return BankAccountNo;
	}
	public String getBankListUrl() {
		return BankListUrl;
	}
	public String getBankMobileNo() {
		return BankMobileNo;
	}
	public String getBankName() {
		return BankName;
	}
	public String getBankNotice() {
		return BankNotice;
	}
	public int getBankStatus() {
		return BankStatus;
	}
	public int getBankType() {
		return BankType;
	}
	public String getDayAmt() {
		return DayAmt;
	}
	public double getDefaultMaxAmount() {
		return DefaultMaxAmount;
	}
	public String getLimitAmount() {
		return LimitAmount;
	}
	public String getOpenId() {
		return OpenId;
	}
	public String getPromptText() {
		return PromptText;
	}
	public String getRouteId() {
		return RouteId;
	}
	public String getSingleAmt() {
		return SingleAmt;
	}
	
	/**
	 * Reads IsBankMaintain, which is false until setIsBankMaintain is called.
	 */
	public boolean isBankMaintain() {
		return IsBankMaintain;
	}
	public void setAllowType(String allowType) {
		AllowType = allowType;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public void setAppSecret(String appSecret) {
		AppSecret = appSecret;
	}
	public void setBankAccountNo(String bankAccountNo) {
		BankAccountNo = bankAccountNo;
	}
	public void setBankListUrl(String bankListUrl) {
		BankListUrl = bankListUrl;
	}
	public void setBankMobileNo(String bankMobileNo) {
		BankMobileNo = bankMobileNo;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public void setBankNotice(String bankNotice) {
		BankNotice = bankNotice;
	}
	public void setBankStatus(int bankStatus) {
		BankStatus = bankStatus;
	}
	public void setBankType(int bankType) {
		BankType = bankType;
	}
	public void setDayAmt(String dayAmt) {
		DayAmt = dayAmt;
	}
	public void setDefaultMaxAmount(double defaultMaxAmount) {
		DefaultMaxAmount = defaultMaxAmount;
	}
	public void setIsBankMaintain(boolean isBankMaintain) {
		IsBankMaintain = isBankMaintain;
	}
	public void setLimitAmount(String limitAmount) {
		LimitAmount = limitAmount;
	}
	public void setOpenId(String openId) {
		OpenId = openId;
	}
	public void setPromptText(String promptText) {
		PromptText = promptText;
	}
	public void setRouteId(String routeId) {
		RouteId = routeId;
	}
	public void setSingleAmt(String singleAmt) {
		SingleAmt = singleAmt;
	}
	
	
	
}
