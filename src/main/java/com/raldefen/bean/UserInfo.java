/*
 * Groups a login token, the nested UserBaseInfo, fund account details, a coupon list and a few
 * counters and flags. Each accessor reads or writes one field directly, and object-valued getters
 * return the stored reference, so changes made through them alter this object.
 */
package com.raldefen.bean;

import java.util.ArrayList;

public class UserInfo {
	/**
	 * @return 当日签到状态
	 */
	public boolean isIsSignToDay() {
		return IsSignToDay;
	}

	/**
	 * @param 当日签到状态
	 */
	public void setIsSignToDay(boolean isSignToDay) {
		this.IsSignToDay = isSignToDay;
	}

	/**
	 * Int counter that defaults to 0; nothing here increments or resets it.
	 */
	public int getPwdFailedCount() {
		return PwdFailedCount;
	}

	public void setPwdFailedCount(int pwdFailedCount) {
		this.PwdFailedCount = pwdFailedCount;
	}

	// 拓展字符
	private String ExtendKey;

	public String getExtendKey() {
		return ExtendKey;
	}

	public void setExtendKey(String extendKey) {
		this.ExtendKey = extendKey;
	}
	
	//银行卡是否同步回款绑定：
	private int BankCodeState;

	 

	public int getBankCodeState() {
		return BankCodeState;
	}

	public void setBankCodeState(int bankCodeState) {
		BankCodeState = bankCodeState;
	}

	// 登录token
	private String LoginToken;
	//用户的基本信息
	private UserBaseInfo UserBaseInfo;

	/**
	 * Null until setUserBaseInfo is called, so callers check it before reading profile fields.
	 */
	public UserBaseInfo getUserBaseInfo() {
		return UserBaseInfo;
	}
	
	public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
		this.UserBaseInfo = userBaseInfo;
	}
	
	

	public String getLoginToken() {
		return LoginToken;
	}
	
	//银行卡信息
	public FundAccountInfo getFundAccountInfo() {
		return FundAccountInfo;
	}

	public void setFundAccountInfo(FundAccountInfo fundAccountInfo) {
		FundAccountInfo = fundAccountInfo;
	}

	public void setLoginToken(String loginToken) {
		LoginToken = loginToken;
	}
	 

	private int PwdFailedCount;
	// 是否当日签到
	private boolean IsSignToDay;
	/** 优惠券列表！ */
	private ArrayList<Coupon> CouponList;
	//资金账户信息。 
	private FundAccountInfo FundAccountInfo;
	 
	
	public ArrayList<Coupon> getCouponList() {
		return CouponList;
	}

	public void setCouponList(ArrayList<Coupon> couponList) {
		CouponList = couponList;
	}
	
}
