/*
 * Holds one top-up record: the amount as text, the recharge time as text, and a state code.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class TopUpRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Amount;// 金额
	private String RechargeTime;// 充值时间
	/**
	 * This is an int that stays 0 until set, and 0 is not among the codes listed beside it.
	 */
	private int State;// 充值状态 1-成功，2-处理中，3-失败

	public String getAmount()
	{
		return Amount;
	}

	public String getRechargeTime()
	{
		return RechargeTime;
	}
	
	public int getState()
	{
		return State;
	}

	public void setAmount(String amount)
	{
		Amount = amount;
	}

	public void setRechargeTime(String rechargeTime)
	{
		RechargeTime = rechargeTime;
	}

	public void setState(int state)
	{
		State = state;
	}
	
	
	
}
