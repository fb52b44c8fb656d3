/*
 * Holds the answer to a recharge request: whether a bank card is already bound, plus the order id
 * and the request id. The flag starts as false and the ids start as null until they are set.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class EBRechargeInfo implements Serializable {
	/**
	 * 是否绑定过银行卡
	 */
	private boolean IsBindCard;
	
	/**
	 * 充值订单Id
	 */
	private String OrderId;
	
	/**
	 * 充值请求验证Id
	 */
	private String RequestId;

	public String getOrderId() {
		return OrderId;
	}

	public String getRequestId() {
		return RequestId;
	}

	/**
	 * The boolean getter is named isBindCard and its setter is setIsBindCard; both read or write
	 * the IsBindCard field.
	 */
	public boolean isBindCard() {
		return IsBindCard;
	}

	public void setIsBindCard(boolean isBindCard) {
		IsBindCard = isBindCard;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setRequestId(String requestId) {
		RequestId = requestId;
	}
	
	
}
